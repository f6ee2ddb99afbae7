package com.tornelia.GrandCasino.android.ice;

final class SiteTourUpdateTextRunnable implements Runnable {
	private SiteTourRequest request;
	
	SiteTourUpdateTextRunnable (SiteTourRequest request) {
		this.request = request;
	}
	
	@Override
	public final void run() {
		// giftIndex must be a valid position in tourTimes (the gift names), or get throws.
		request.giftsText.setText((CharSequence)request.tourInfo.tourTimes.get(request.giftIndex));
		request.giftsText.postInvalidate();
	}
}
