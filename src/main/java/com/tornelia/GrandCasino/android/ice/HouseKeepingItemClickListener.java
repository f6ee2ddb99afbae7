package com.tornelia.GrandCasino.android.ice;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.tornelia.GrandCasino.android.json.InfoMenuItem;
import com.tornelia.GrandCasino.android.network.ActivityAccessLogger;
import com.tornelia.GrandCasino.android.network.GuestUserStorage;

final class HouseKeepingItemClickListener implements AdapterView.OnItemClickListener {
	private HouseKeepingMenuListView activity;

	HouseKeepingItemClickListener(HouseKeepingMenuListView activity) {
		this.activity = activity;
	}

	@Override
	public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		InfoMenuItem item = (InfoMenuItem) parent.getItemAtPosition(position);

		ActivityAccessLogger.logActivityAccess(this.activity.getString(R.string.ICS),
				item.menuTitle, item.menuId,
				GuestUserStorage.getGuestId(this.activity.appContext));

		if (item.systemFunction.equalsIgnoreCase("Link")) {
			this.activity.openUrl(item.menuId, item.link, item.menuTitle);
		}

		else if (item.subSelectFunction.length() != 0) {
			final Intent intent = new Intent(this.activity, LinkMenuListView.class);
			intent.putExtra("title", item.menuTitle);
			intent.putExtra("Language", this.activity.language);
			intent.putExtra("menuID", item.subSelectFunction);
			intent.putExtra("linkmenuID", item.menuId);
			this.activity.startActivity(intent);
		}

		else if (item.systemFunction.equalsIgnoreCase("Turn Down Service")
				|| item.systemFunction.equalsIgnoreCase("Cleaning")) {
			final Intent intent = new Intent(this.activity, HouseKeepingRequestView.class);
			intent.putExtra("SystemFunctionKey", item.systemFunction);
			intent.putExtra("Language", this.activity.language);
			this.activity.startActivity(intent);
		}

		else if (item.systemFunction.equalsIgnoreCase("Engineering")) {
			final Intent intent = new Intent(this.activity, EngineeringRequestView.class);
			intent.putExtra("Language", this.activity.language);
			this.activity.startActivity(intent);
		}
	}
}
