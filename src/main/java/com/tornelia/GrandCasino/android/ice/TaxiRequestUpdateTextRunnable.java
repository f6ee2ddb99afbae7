/*
 * Copies the view's stored from and to locations into their text boxes and asks each box to
 * redraw, so one run refreshes both boxes whichever location changed.
 */
package com.tornelia.GrandCasino.android.ice;

final class TaxiRequestUpdateTextRunnable implements Runnable {
	private TaxiRequestView requestView;
	
	TaxiRequestUpdateTextRunnable (TaxiRequestView view) {
		requestView = view;
	}
	
	@Override
	public final void run() {
		requestView.fromBox.setText(requestView.fromLocation);		
		requestView.fromBox.postInvalidate();
		requestView.toBox.setText(requestView.toLocation);		
		requestView.toBox.postInvalidate();
	}
	
}
