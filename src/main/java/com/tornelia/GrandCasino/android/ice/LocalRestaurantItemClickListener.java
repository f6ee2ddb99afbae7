package com.tornelia.GrandCasino.android.ice;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.AdapterView;

import com.tornelia.GrandCasino.android.json.InfoMenuItem;
import com.tornelia.GrandCasino.android.network.ActivityAccessLogger;

final class LocalRestaurantItemClickListener implements
		AdapterView.OnItemClickListener {
	private LocalRestaurantMenu menu;

	LocalRestaurantItemClickListener(LocalRestaurantMenu theMenu) {
		this.menu = theMenu;
	}

	@Override
	public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		InfoMenuItem menuItem = (InfoMenuItem) parent.getItemAtPosition(position);

		ActivityAccessLogger.logActivityAccess(menu.getString(R.string.ICS),
				menuItem.menuTitle, menuItem.menuId,
				menu.guestId);

		if (menuItem.systemFunction.equalsIgnoreCase("Link")) {
			if (!(menuItem.link.startsWith("http://") || menuItem
					.link.startsWith("https://"))) {
				menuItem.link = "http://" + menuItem.link;
			}
			Intent browse = new Intent(Intent.ACTION_VIEW,
					Uri.parse(menuItem.link));
			menu.startActivity(browse);
		}

		else if (menuItem.systemFunction.equalsIgnoreCase("Links Menu")) {
			Intent intent = new Intent(menu, LinkMenuListView.class);
			intent.putExtra("title", menuItem.menuTitle);
			intent.putExtra("Language", menu.language);
			intent.putExtra("guestID", menu.guestId);
			intent.putExtra("menuID", menuItem.subSelectFunction);
			intent.putExtra("linkmenuID", menuItem.menuId);
			menu.startActivity(intent);
		}

		else if (menuItem.systemFunction.equalsIgnoreCase("Video")) {
			Intent intent = new Intent(menu,
					VideoPlayerActivity.class);
			intent.putExtra("VideoURL", menuItem.video);
			menu.startActivity(intent);
		}

		else {
			Intent intent = new Intent(menu,
					SectionDetailsListView.class);
			intent.putExtra("RequestURL", "WSDiningService.asmx/getRestaurantById");
			intent.putExtra("SectionID", menuItem.menuId);
			intent.putExtra("SectionIDTag", "restaurantId");
			intent.putExtra("infoModule", "Restaurant Reservation");
			intent.putExtra("Language", menu.language);
			intent.putExtra("guestID", menu.guestId);
			menu.startActivity(intent);
		}
	}
}
