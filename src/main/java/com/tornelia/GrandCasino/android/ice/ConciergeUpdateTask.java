package com.tornelia.GrandCasino.android.ice;

final class ConciergeUpdateTask implements Runnable {
	private ConciergeRequestView view;

	ConciergeUpdateTask(ConciergeRequestView theView) {
		this.view = theView;
	}

	@Override
	public final void run() {
		if (view.selectedRequestType >= 0) {
			view.requestTypeBox.setText(view.info.requestTypes
					.get(this.view.selectedRequestType));
			view.requestTypeBox.postInvalidate();
		}
		view.notesBox.setText(view.notesText);
		view.notesBox.postInvalidate();
	}
}
