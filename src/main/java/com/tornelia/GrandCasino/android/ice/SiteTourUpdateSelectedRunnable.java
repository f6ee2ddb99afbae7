package com.tornelia.GrandCasino.android.ice;

import com.tornelia.GrandCasino.android.constants.PartySizes;

final class SiteTourUpdateSelectedRunnable implements Runnable {
	private SiteTourRequest st;
	
	SiteTourUpdateSelectedRunnable (SiteTourRequest sitetour) {
		st = sitetour;
	}
	
	@Override
	public final void run() {
		// partySizeIndex must lie within PartySizes.partNumbers, or the array access throws.
		st.partySizeText.setText(PartySizes.partNumbers[st.partySizeIndex]);
		st.partySizeText.postInvalidate();
	}
}
