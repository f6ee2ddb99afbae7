package com.tornelia.GrandCasino.android.ice;

final class SiteTourUpdateLabelRunnable implements Runnable {
	private SiteTourRequest request;
	
	SiteTourUpdateLabelRunnable (SiteTourRequest request) {
		this.request = request;
	}
	
	@Override
	public final void run() {
		// itemIndex picks both the label from tourItems and tourId from tourIds, so both
		// lists must align.
		request.timeText.setText((CharSequence)request.tourInfo.tourItems.get(request.itemIndex));
		request.tourId = (String)request.tourInfo.tourIds.get(request.itemIndex);
		request.timeText.postInvalidate();
	}
}
