/*
 * Records the picked tour time position on the request as itemIndex and closes the dialog.
 */
package com.tornelia.GrandCasino.android.ice;

import android.content.DialogInterface;
import android.os.Handler;

final class SiteTourTimeSelectListener implements DialogInterface.OnClickListener {
	private SiteTourRequest request;
	
	SiteTourTimeSelectListener (SiteTourRequest request) {
		this.request = request;
	}
	
	@Override
	public final void onClick(DialogInterface dialog,  int which){
		request.itemIndex = which;
		request.handler = new Handler();
		// timeTask does not run inside this click; it runs later on this thread's looper, once
		// onClick has returned.
		request.handler.post(request.timeTask);
		dialog.cancel();
	}
}
