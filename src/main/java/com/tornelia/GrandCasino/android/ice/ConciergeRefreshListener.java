package com.tornelia.GrandCasino.android.ice;

import android.view.View;

final class ConciergeRefreshListener implements View.OnClickListener {
	private ConciergeRequestView view;

	ConciergeRefreshListener(ConciergeRequestView theView) {
		this.view = theView;
	}

	@Override
	public final void onClick(View v) {
		view.showDescriptionDialog();		
	}
}
