package com.tornelia.GrandCasino.android.ice;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.tornelia.GrandCasino.android.json.SectionItemBase;

/**
 * An {@code OnItemClickListener} for individual detail items.
 *
 */
final class SectionDetailsItemClickListener implements AdapterView.OnItemClickListener {
	private SectionDetailsListView listView;

	/**
	 * The SectionDetailsItemClickListener constructor.
	 * 
	 * @param view - the calling {@code SectionDetailsListView}.
	 */
	SectionDetailsItemClickListener(SectionDetailsListView view) {
		listView = view;
	}

	/* (non-Javadoc)
	 * @see android.widget.AdapterView.OnItemClickListener#onItemClick(android.widget.AdapterView, android.view.View, int, long)
	 */
	@Override
	public final void onItemClick(AdapterView parent, View view, int position, long id) {
		// The clicked position indexes info.itemDetails directly, so the list must show details in
		// that same order. The item's description goes to GenericWebView as HTML and its name as
		// the title.
		Intent webIntent = new Intent(listView, GenericWebView.class);
		webIntent.putExtra("HTML", ((SectionItemBase) listView.info.itemDetails.get(position)).itemDescription);
		webIntent.putExtra("Title", ((SectionItemBase) listView.info.itemDetails.get(position)).itemName);
		listView.startActivity(webIntent);
	}
}
