package com.tornelia.GrandCasino.android.ice;

final class SiteTourUpdateSelectedRunnable implements Runnable {
	private SiteTourRequest st;
	
	SiteTourUpdateSelectedRunnable (SiteTourRequest sitetour) {
		st = sitetour;
	}
	
	@Override
	public final void run() {
		// partySizeIndex must lie within partySizes, or the array access throws.
		st.partySizeText.setText(com.tornelia.GrandCasino.android.request.SiteTourRequest.partySizes[st.partySizeIndex]);
		st.partySizeText.postInvalidate();
	}
}
