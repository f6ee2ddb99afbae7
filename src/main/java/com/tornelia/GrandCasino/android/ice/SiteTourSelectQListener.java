package com.tornelia.GrandCasino.android.ice;

import android.content.DialogInterface;
import android.os.Handler;

final class SiteTourSelectQListener implements DialogInterface.OnClickListener {
	private SiteTourRequest st;
	
	SiteTourSelectQListener (SiteTourRequest sitetour) {
		st = sitetour;
	}
	
	@Override
	public final void onClick(DialogInterface dialogi,  int k){
		// Stores the picked position as itemIndex, then queues timeTask on this thread's looper.
		st.itemIndex = k;
		st.handler = new Handler();
		st.handler.post(st.timeTask);
		dialogi.cancel();
	}
}
