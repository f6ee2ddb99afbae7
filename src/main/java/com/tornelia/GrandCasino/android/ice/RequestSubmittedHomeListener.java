package com.tornelia.GrandCasino.android.ice;

import android.content.Intent;
import android.view.View;

final class RequestSubmittedHomeListener implements View.OnClickListener {
	private RequestSubmitted view;

	RequestSubmittedHomeListener(RequestSubmitted theView) {
		this.view = theView;
	}

	@Override
	public final void onClick(View v) {
        Intent browse = new Intent(view, ICEMain.class);
        browse.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
    	view.startActivity(browse);
    	view.finish();
	}
}
