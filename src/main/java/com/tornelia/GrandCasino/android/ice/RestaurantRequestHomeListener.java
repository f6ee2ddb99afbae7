/*
 * Returns from the request-submitted screen to ICEMain when clicked.
 */
package com.tornelia.GrandCasino.android.ice;

import android.content.Intent;
import android.view.View;

final class RestaurantRequestHomeListener implements View.OnClickListener {
	private RequestSubmitted screen;

	RestaurantRequestHomeListener (RequestSubmitted theScreen) {
		screen = theScreen;
	}

	@Override
	public final void onClick(View view) {
		Intent intent = new Intent(screen, ICEMain.class);
        // CLEAR_TOP closes any activities above an existing ICEMain in the task, and finish then
        // closes this screen as well.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        screen.startActivity(intent);
        screen.finish();
	}

}
