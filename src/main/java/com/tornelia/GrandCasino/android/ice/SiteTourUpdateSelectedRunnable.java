package com.tornelia.GrandCasino.android.ice;

final class SiteTourUpdateSelectedRunnable implements Runnable {
	private SiteTourRequest request;
	
	SiteTourUpdateSelectedRunnable (SiteTourRequest request) {
		this.request = request;
	}
	
	@Override
	public final void run() {
		// partySizeIndex must lie within partySizes, or the array access throws.
		request.partySizeText.setText(com.tornelia.GrandCasino.android.request.SiteTourRequest.partySizes[request.partySizeIndex]);
		request.partySizeText.postInvalidate();
	}
}
