/*
 * Handles the submit button on the access code screen. It hides the keyboard, checks the trimmed
 * code through AccessCodeStorage, and returns the outcome to the calling activity as the boolean
 * extra "AccessValue" with RESULT_OK before closing. A rejected code also shows a localized error
 * toast. Any exception closes the screen without setting a result and shows the web service error
 * message instead.
 */
package com.tornelia.GrandCasino.android.ice;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

/**
 * Handles submitting the entered access code.
 */
final class AccessCodeSubmitListener implements View.OnClickListener {

  private AccessCodeView context;
  private Context appContext;

  AccessCodeSubmitListener( AccessCodeView context, Context appContext ) {
    this.context = context;
    this.appContext = appContext;
  }

  /**
   * Checks the entered access code and returns the result to the calling
   * activity.
   */
  @Override
  public final void onClick( View v ) {
    InputMethodManager imm = (InputMethodManager) context.getSystemService( Context.INPUT_METHOD_SERVICE );
    imm.hideSoftInputFromWindow( context.accessCodeBox.getWindowToken( ), 0 );
    // The check, the result and finish all sit inside the try, so a failure while checking skips
    // setResult and the caller gets the activity's default result.
    try {
      boolean accessGranted =
          com.tornelia.GrandCasino.android.network.AccessCodeStorage.checkAccessCode( context.accessCodeBox.getText( ).toString( ).trim( ),
              appContext );
      if ( accessGranted ) {
        com.tornelia.GrandCasino.android.network.AccessCodeStorage.resetAccessGranted( );
      } else {
        Toast.makeText( appContext,
            com.tornelia.GrandCasino.android.ice.DescriptionLookup.lookupDescription(
                "accessCodeScreen",
                "invalidError",
                null ),
            Toast.LENGTH_LONG ).show( );
      }
      context.launchIntent.putExtra( "AccessValue", accessGranted );
      context.setResult( Activity.RESULT_OK, context.launchIntent );
      context.finish( );
    } catch ( Exception e ) {
      context.finish( );
      Toast.makeText( appContext, com.tornelia.GrandCasino.android.network.WebServiceClient.getErrorMessage(), Toast.LENGTH_LONG )
          .show( );
    }
  }
}
