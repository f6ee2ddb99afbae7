package com.tornelia.GrandCasino.android.ice;

import android.content.Intent;
import android.view.View;

final class RequestSubmittedHomeListener implements View.OnClickListener {
	private RequestSubmitted screen;

	RequestSubmittedHomeListener(RequestSubmitted theScreen) {
		this.screen = theScreen;
	}

	@Override
	public final void onClick(View v) {
        Intent homeIntent = new Intent(screen, ICEMain.class);
        homeIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
    	screen.startActivity(homeIntent);
    	screen.finish();
	}
}
