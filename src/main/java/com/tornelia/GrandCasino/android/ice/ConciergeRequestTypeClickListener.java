/*
 * Hands each click to the concierge request view's showRequestTypeDialog; the clicked view is
 * ignored and no state is changed here.
 */
package com.tornelia.GrandCasino.android.ice;

import android.view.View;

final class ConciergeRequestTypeClickListener implements View.OnClickListener {
	private ConciergeRequestView view;

	ConciergeRequestTypeClickListener(ConciergeRequestView theView) {
		this.view = theView;
	}

	@Override
	public final void onClick(View v) {
		view.showRequestTypeDialog();
	}
}
