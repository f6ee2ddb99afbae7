package com.tornelia.GrandCasino.android.ice;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.tornelia.GrandCasino.android.json.MenuItem2;
import com.tornelia.GrandCasino.android.network.ActivityAccessLogger;
import com.tornelia.GrandCasino.android.network.GuestUserStorage;

final class GroundTransportationItemClickListener implements
		AdapterView.OnItemClickListener {
	private GroundTransportationMenuListView menuList;

	GroundTransportationItemClickListener(GroundTransportationMenuListView theView) {
		this.menuList = theView;
	}

	@Override
	public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		menuList.menuList = (MenuItem2) parent.getItemAtPosition(position);

		ActivityAccessLogger.logActivityAccess(menuList.getString(R.string.ICS), menuList.menuList.menuTitle,
				menuList.menuList.menuId,
				GuestUserStorage.getGuestId(menuList.appContext));

		if (menuList.menuList.systemFunction.equalsIgnoreCase(
				"Link")) {
			String url = menuList.menuList.link;
			menuList.openUrl(menuList.menuList.menuId, url,
					menuList.menuList.menuTitle);
		} else if (menuList.menuList.subSelectFunction.length() != 0) {
			Intent intent = new Intent(menuList, LinkMenuListView.class);
			intent.putExtra("title", menuList.menuList.menuTitle);
			intent.putExtra("Language", menuList.language);
			intent.putExtra("menuID", menuList.menuList.subSelectFunction);
			intent.putExtra("linkmenuID", menuList.menuList.menuId);
			menuList.startActivity(intent);
		} else if (menuList.menuList.systemFunction.equalsIgnoreCase(
				"Airport Shuttle") || menuList.menuList.systemFunction.equalsIgnoreCase("Rent A Car")) {
			Intent intent = new Intent(menuList, TransportationRequestView.class);
			intent.putExtra("DetailId", menuList.menuList.menuId);
			intent.putExtra("Language", menuList.language);
			intent.putExtra("SystemFunction", menuList.menuList.systemFunction);
			menuList.startActivity(intent);
		} else if (menuList.menuList.systemFunction.equalsIgnoreCase(
				"Railway")) {
			Intent intent = new Intent(menuList, RailwayRequestView.class);
			intent.putExtra("DetailId", menuList.menuList.menuId);
			intent.putExtra("Language", menuList.language);
			menuList.startActivity(intent);
		} else if (menuList.menuList.systemFunction.equalsIgnoreCase(
				"Taxi")
				|| menuList.menuList.systemFunction.equalsIgnoreCase("Luxury")) {
			Intent intent = new Intent(menuList, TaxiRequestView.class);
			intent.putExtra("detailId", menuList.menuList.menuId);
			intent.putExtra("Language", menuList.language);
			intent.putExtra("SystemFunction", menuList.menuList.systemFunction);
			menuList.startActivity(intent);
		}
	}
}
