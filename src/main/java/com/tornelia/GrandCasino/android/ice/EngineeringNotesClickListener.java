/*
 * Forwards a click to the engineering request view's showNotesDialog; the clicked view is never
 * read.
 */
package com.tornelia.GrandCasino.android.ice;

import android.view.View;

final class EngineeringNotesClickListener implements View.OnClickListener {
	private EngineeringRequestView view;

	EngineeringNotesClickListener(EngineeringRequestView theView) {
		this.view = theView;
	}

	@Override
	public final void onClick(View v) {
		view.showNotesDialog();
	}

}
