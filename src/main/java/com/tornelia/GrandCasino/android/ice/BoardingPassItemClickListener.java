/*
 * Logs each tap on a list row, then may open the row's link through the list screen it was built
 * with, using that screen's string resource, context and openUrl.
 */
package com.tornelia.GrandCasino.android.ice;

import android.view.View;
import android.widget.AdapterView;

import com.tornelia.GrandCasino.android.json.LinksMenuItem;
import com.tornelia.GrandCasino.android.network.ActivityAccessLogger;
import com.tornelia.GrandCasino.android.network.GuestUserStorage;

final class BoardingPassItemClickListener implements AdapterView.OnItemClickListener {
	private BoardingPassListView boardingPassListView;

	BoardingPassItemClickListener(BoardingPassListView listView) {
		boardingPassListView = listView;
	}

	@Override
	public final void onItemClick(AdapterView parent, View view, int position, long id) {
		// The adapter's item at this position must be a LinksMenuItem, or the cast throws.
		LinksMenuItem linkItem = (LinksMenuItem)parent.getItemAtPosition(position);
		ActivityAccessLogger.logActivityAccess(boardingPassListView.getString(R.string.ICS), linkItem.menuTitle, linkItem.menuId, GuestUserStorage.getGuestId(boardingPassListView.appContext));
		// Only rows whose system function equals "Link" in any letter case open a URL; every other
		// row is only logged.
		if(linkItem.systemFunction.equalsIgnoreCase("Link")) {
			String url = linkItem.link;
			boardingPassListView.openUrl(linkItem.menuId, url, linkItem.menuTitle);
		}
	}
}
