/*
 * Forwards a click on the concierge notes control to the request view, which opens its description
 * dialog.
 */
package com.tornelia.GrandCasino.android.ice;

import android.view.View;

final class ConciergeNotesClickListener implements View.OnClickListener {
	private ConciergeRequestView view;

	ConciergeNotesClickListener(ConciergeRequestView theView) {
		this.view = theView;
	}

	@Override
	public final void onClick(View v) {
		view.showDescriptionDialog();		
	}
}
