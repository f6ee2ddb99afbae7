/*
 * Toggles the soft keyboard through the input method service each time the watched view gains or
 * loses focus. It uses the application context, not the owning screen, to reach that service.
 */
package com.tornelia.GrandCasino.android.ice;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

/**
 * Handles display of the soft input panel.
 */
final class AccessCodeFocusListener implements View.OnFocusChangeListener {

  private AccessCodeView context;
  private Context appContext;

  AccessCodeFocusListener( AccessCodeView context, Context appContext ) {
    this.context = context;
    this.appContext = appContext;
  }

  /**
   * Toggles the input display.
   */
  @Override
  public final void onFocusChange( View v, boolean hasFocus ) {
    InputMethodManager mgr = (InputMethodManager) appContext.getSystemService( Context.INPUT_METHOD_SERVICE );
    // hasFocus is not read, so every focus change flips the keyboard. SHOW_FORCED applies when it
    // opens and HIDE_NOT_ALWAYS when it closes.
    mgr.toggleSoftInput( InputMethodManager.SHOW_FORCED, InputMethodManager.HIDE_NOT_ALWAYS );
  }
}
