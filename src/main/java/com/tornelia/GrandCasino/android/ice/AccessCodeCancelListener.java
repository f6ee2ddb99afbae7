package com.tornelia.GrandCasino.android.ice;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

/**
 * Handles cancelling the access code entry.
 */
final class AccessCodeCancelListener implements View.OnClickListener {

  private AccessCodeView context;

  AccessCodeCancelListener( AccessCodeView context ) {
    this.context = context;
  }

  /**
   * Closes the activity and reports that the return value was not
   * accepted.
   */
  @Override
  public final void onClick( View v ) {
    InputMethodManager imm = (InputMethodManager) context.getSystemService( Context.INPUT_METHOD_SERVICE );
    imm.hideSoftInputFromWindow( context.accessCodeBox.getWindowToken( ), 0 );
    // Writes the same AccessValue extra as submit, so the caller reads one key on every path; here
    // it is always false.
    context.launchIntent.putExtra( "AccessValue", false );
    // Cancel reports RESULT_CANCELED with the launch intent as data.
    context.setResult( Activity.RESULT_CANCELED, context.launchIntent );
    context.finish( );
  }
}
