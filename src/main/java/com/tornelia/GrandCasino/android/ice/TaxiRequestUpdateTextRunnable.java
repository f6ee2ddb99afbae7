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
		rv.fromBox.setText(rv.fromLocation);		
		rv.fromBox.postInvalidate();
		rv.toBox.setText(rv.toLocation);		
		rv.toBox.postInvalidate();
	}
	
}
