package com.tornelia.GrandCasino.android.ice;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.tornelia.GrandCasino.android.json.InfoMenuItem;
import com.tornelia.GrandCasino.android.network.ActivityAccessLogger;
import com.tornelia.GrandCasino.android.network.GuestUserStorage;

final class GroundTransportationItemClickListener implements
		AdapterView.OnItemClickListener {
	private GroundTransportationMenuListView activity;

	GroundTransportationItemClickListener(GroundTransportationMenuListView activity) {
		this.activity = activity;
	}

	@Override
	public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		activity.menuItem = (InfoMenuItem) parent.getItemAtPosition(position);

		ActivityAccessLogger.logActivityAccess(activity.getString(R.string.ICS), activity.menuItem.menuTitle,
				activity.menuItem.menuId,
				GuestUserStorage.getGuestId(activity.appContext));

		if (activity.menuItem.systemFunction.equalsIgnoreCase(
				"Link")) {
			String url = activity.menuItem.link;
			activity.openUrl(activity.menuItem.menuId, url,
					activity.menuItem.menuTitle);
		} else if (activity.menuItem.subSelectFunction.length() != 0) {
			Intent intent = new Intent(activity, LinkMenuListView.class);
			intent.putExtra("title", activity.menuItem.menuTitle);
			intent.putExtra("Language", activity.language);
			intent.putExtra("menuID", activity.menuItem.subSelectFunction);
			intent.putExtra("linkmenuID", activity.menuItem.menuId);
			activity.startActivity(intent);
		} else if (activity.menuItem.systemFunction.equalsIgnoreCase(
				"Airport Shuttle") || activity.menuItem.systemFunction.equalsIgnoreCase("Rent A Car")) {
			Intent intent = new Intent(activity, TransportationRequestView.class);
			intent.putExtra("DetailId", activity.menuItem.menuId);
			intent.putExtra("Language", activity.language);
			intent.putExtra("SystemFunction", activity.menuItem.systemFunction);
			activity.startActivity(intent);
		} else if (activity.menuItem.systemFunction.equalsIgnoreCase(
				"Railway")) {
			Intent intent = new Intent(activity, RailwayRequestView.class);
			intent.putExtra("DetailId", activity.menuItem.menuId);
			intent.putExtra("Language", activity.language);
			activity.startActivity(intent);
		} else if (activity.menuItem.systemFunction.equalsIgnoreCase(
				"Taxi")
				|| activity.menuItem.systemFunction.equalsIgnoreCase("Luxury")) {
			Intent intent = new Intent(activity, TaxiRequestView.class);
			intent.putExtra("detailId", activity.menuItem.menuId);
			intent.putExtra("Language", activity.language);
			intent.putExtra("SystemFunction", activity.menuItem.systemFunction);
			activity.startActivity(intent);
		}
	}
}
