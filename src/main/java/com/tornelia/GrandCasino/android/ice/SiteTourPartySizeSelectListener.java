/*
 * Records the picked party size position on the request as partySizeIndex and closes the dialog.
 */
package com.tornelia.GrandCasino.android.ice;

import android.content.DialogInterface;
import android.os.Handler;

final class SiteTourPartySizeSelectListener implements DialogInterface.OnClickListener {
	private SiteTourRequest request;
	
	SiteTourPartySizeSelectListener (SiteTourRequest request) {
		this.request = request;
	}
	
	@Override
	public final void onClick(DialogInterface dialog,  int which){
		request.partySizeIndex = which;
		request.handler = new Handler();
		// sizeTask does not run inside this click; it runs later on this thread's looper, once
		// onClick has returned.
		request.handler.post(request.sizeTask);
		dialog.cancel();
	}
}
