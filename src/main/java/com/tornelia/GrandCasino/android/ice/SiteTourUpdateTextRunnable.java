package com.tornelia.GrandCasino.android.ice;

final class SiteTourUpdateTextRunnable implements Runnable {
	private SiteTourRequest st;
	
	SiteTourUpdateTextRunnable (SiteTourRequest sitetour) {
		st = sitetour;
	}
	
	@Override
	public final void run() {
		// giftIndex must be a valid position in tourTimes (the gift names), or get throws.
		st.giftsText.setText((CharSequence)st.tourInfo.tourTimes.get(st.giftIndex));
		st.giftsText.postInvalidate();
	}
}
