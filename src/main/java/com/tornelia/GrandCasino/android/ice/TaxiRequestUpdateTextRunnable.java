package com.tornelia.GrandCasino.android.ice;

/**
 * Copies the stored taxi locations into the two text boxes and asks each to redraw.
 */
final class TaxiRequestUpdateTextRunnable implements Runnable {
	private TaxiRequestView rv;
	
	TaxiRequestUpdateTextRunnable (TaxiRequestView taxirequestview) {
		rv = taxirequestview;
	}
	
	@Override
	public final void run() {
		rv.fromBox.setText(rv.toLocation);		
		rv.fromBox.postInvalidate();
		rv.toBox.setText(rv.fromLocation);		
		rv.toBox.postInvalidate();
	}
	
}
