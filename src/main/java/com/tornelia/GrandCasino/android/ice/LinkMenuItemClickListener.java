package com.tornelia.GrandCasino.android.ice;

import android.view.View;
import android.widget.AdapterView;

import com.tornelia.GrandCasino.android.json.LinksMenuItem;
import com.tornelia.GrandCasino.android.network.ActivityAccessLogger;

final class LinkMenuItemClickListener implements
		AdapterView.OnItemClickListener {
	private LinkMenuListView linkMenu;

	LinkMenuItemClickListener(LinkMenuListView theLinkMenu) {
		this.linkMenu = theLinkMenu;
	}

	@Override
	public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		LinksMenuItem item = (LinksMenuItem) parent
				.getItemAtPosition(position);

		ActivityAccessLogger.logActivityAccess(linkMenu.getString(R.string.ICS),
				item.menuTitle, item.menuId,
				this.linkMenu.guestId);

		if (item.systemFunction.equalsIgnoreCase("Link")) {

			final String url = item.link;

			this.linkMenu.openUrl(item.menuId, url, item.menuTitle);

		}
	}
}
