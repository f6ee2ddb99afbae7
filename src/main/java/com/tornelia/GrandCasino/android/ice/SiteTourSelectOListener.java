package com.tornelia.GrandCasino.android.ice;

import android.content.DialogInterface;
import android.os.Handler;

final class SiteTourSelectOListener implements DialogInterface.OnClickListener {
	private SiteTourRequest st;
	
	SiteTourSelectOListener (SiteTourRequest sitetour) {
		st = sitetour;
	}
	
	@Override
	public final void onClick(DialogInterface dialogi,  int k){
		// Stores the picked gift position as timeIndex, then queues itemTask on this thread's looper.
		st.timeIndex = k;
		st.handler = new Handler();
		st.handler.post(st.itemTask);
		dialogi.cancel();
	}
}
