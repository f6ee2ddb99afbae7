package com.tornelia.GrandCasino.android.ice;

final class SiteTourUpdateTextRunnable implements Runnable {
	private SiteTourRequest request;
	
	SiteTourUpdateTextRunnable (SiteTourRequest request) {
		this.request = request;
	}
	
	@Override
	public final void run() {
		// giftIndex must be a valid position in giftNames, or get throws.
		request.giftsText.setText((CharSequence)request.tourInfo.giftNames.get(request.giftIndex));
		request.giftsText.postInvalidate();
	}
}
