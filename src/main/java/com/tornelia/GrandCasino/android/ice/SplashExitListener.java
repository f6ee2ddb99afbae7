/*
 * Dialog button handler for the splash screen: it cancels the dialog and then finishes the Splash
 * activity, whichever button index is passed.
 */
package com.tornelia.GrandCasino.android.ice;

import android.content.DialogInterface;

/**
 * A {@code DialogInterface.OnClickListener} for splash screen exit option.
 * 
 */
final class SplashExitListener implements DialogInterface.OnClickListener {
	private Splash splash;
	
	SplashExitListener(Splash s) {
		splash = s;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
        dialog.cancel();
        splash.finish();
    }
}
