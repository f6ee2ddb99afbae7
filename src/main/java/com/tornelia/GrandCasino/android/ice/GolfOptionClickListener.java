package com.tornelia.GrandCasino.android.ice;

import android.content.DialogInterface;
import android.os.Handler;

final class GolfOptionClickListener implements DialogInterface.OnClickListener {
	private GolfRequestView golfView = null;
	private String[] options = null;

	GolfOptionClickListener(GolfRequestView golfView, String[] options) {
		this.golfView = golfView;
		this.options = options;
	}
	
	/**
	 * which is the tapped row and must be a valid index into options.
	 */
	@Override
	public final void onClick(DialogInterface dialog, int which) {
		golfView.golfPlayerCount = which;
		golfView.selectedGolfers = options[golfView.golfPlayerCount];
		golfView.handler = new Handler();
		// The golfers text update is posted rather than run inline, so it runs after this callback
		// has closed the current dialog.
		golfView.handler.post(golfView.golfersTextTask);
		dialog.cancel();
	}
}
