package com.tornelia.GrandCasino.android.ice;

import android.content.DialogInterface;
import android.os.Handler;

final class SiteTourGiftSelectListener implements DialogInterface.OnClickListener {
	private SiteTourRequest request;
	
	SiteTourGiftSelectListener (SiteTourRequest request) {
		this.request = request;
	}
	
	@Override
	public final void onClick(DialogInterface dialog,  int which){
		// Stores the picked gift position as giftIndex, then queues giftTask on this thread's looper.
		request.giftIndex = which;
		request.handler = new Handler();
		request.handler.post(request.giftTask);
		dialog.cancel();
	}
}
