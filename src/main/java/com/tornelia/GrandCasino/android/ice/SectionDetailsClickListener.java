package com.tornelia.GrandCasino.android.ice;

import android.view.View;

/**
 * An {@code OnClickListener} that opens the section of the info module.
 *
 */
final class SectionDetailsClickListener implements View.OnClickListener {
	private SectionDetailsListView listView;

	/**
	 * The SectionDetailsClickListener constructor.
	 * 
	 * @param view - the calling {@code SectionDetailsListView}.
	 */
	SectionDetailsClickListener(SectionDetailsListView view) {
		listView = view;
	}

	/* (non-Javadoc)
	 * @see android.view.View.OnClickListener#onClick(android.view.View)
	 */
	@Override
	public final void onClick(View v) {
		// Opens the view's current infoModule, read at click time rather than when this listener
		// was built.
		SectionDetailsListView.startRequestActivity(listView, listView.infoModule);
	}
}
