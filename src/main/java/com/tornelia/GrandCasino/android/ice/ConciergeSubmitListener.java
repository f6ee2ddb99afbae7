package com.tornelia.GrandCasino.android.ice;

import android.view.View;

final class ConciergeSubmitListener implements View.OnClickListener {
	private ConciergeRequestView view;

	ConciergeSubmitListener(ConciergeRequestView theView) {
		this.view = theView;
	}

	@Override
	public final void onClick(View v) {
		view.showRequestTypeDialog();
	}
}
