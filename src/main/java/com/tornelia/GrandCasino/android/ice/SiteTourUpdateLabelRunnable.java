package com.tornelia.GrandCasino.android.ice;

final class SiteTourUpdateLabelRunnable implements Runnable {
	private SiteTourRequest st;
	
	SiteTourUpdateLabelRunnable (SiteTourRequest sitetour) {
		st = sitetour;
	}
	
	@Override
	public final void run() {
		// itemIndex picks both the label from tourItems and tourId from sectionId, so both
		// lists must align.
		st.timeText.setText((CharSequence)st.tourInfo.tourItems.get(st.itemIndex));
		st.tourId = (String)st.tourInfo.sectionId.get(st.itemIndex);
		st.timeText.postInvalidate();
	}
}
