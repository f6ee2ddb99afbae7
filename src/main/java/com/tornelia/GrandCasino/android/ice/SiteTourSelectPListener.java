package com.tornelia.GrandCasino.android.ice;

import android.content.DialogInterface;
import android.os.Handler;

final class SiteTourSelectPListener implements DialogInterface.OnClickListener {
	private SiteTourRequest st;
	
	SiteTourSelectPListener (SiteTourRequest sitetour) {
		st = sitetour;
	}
	
	@Override
	public final void onClick(DialogInterface dialogi,  int k){
		// The chosen position is stored first, then sizeTask is queued on this thread's looper.
		st.partySizeIndex = k;
		st.handler = new Handler();
		st.handler.post(st.sizeTask);
		dialogi.cancel();
	}
}
