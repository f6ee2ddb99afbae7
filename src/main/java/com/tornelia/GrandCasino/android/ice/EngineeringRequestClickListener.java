package com.tornelia.GrandCasino.android.ice;

import android.view.View;

final class EngineeringRequestClickListener implements View.OnClickListener {
	private EngineeringRequestView view;

	EngineeringRequestClickListener(EngineeringRequestView theView) {
		this.view = theView;
	}

	@Override
	public final void onClick(View v) {
		view.showNotesDialog();
	}

}
