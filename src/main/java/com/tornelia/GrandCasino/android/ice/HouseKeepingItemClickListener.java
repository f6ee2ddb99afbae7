package com.tornelia.GrandCasino.android.ice;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.tornelia.GrandCasino.android.json.MenuItem2;
import com.tornelia.GrandCasino.android.network.ActivityAccessLogger;
import com.tornelia.GrandCasino.android.network.GuestUserStorage;

final class HouseKeepingItemClickListener implements AdapterView.OnItemClickListener {
	private HouseKeepingMenuListView view;

	HouseKeepingItemClickListener(HouseKeepingMenuListView theView) {
		this.view = theView;
	}

	@Override
	public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		MenuItem2 item = (MenuItem2) parent.getItemAtPosition(position);

		ActivityAccessLogger.logActivityAccess(this.view.getString(R.string.ICS),
				item.menuTitle, item.menuId,
				GuestUserStorage.getGuestId(this.view.appContext));

		if (item.systemFunction.equalsIgnoreCase("Link")) {
			final String url = item.link;
			this.view.openUrl(item.menuId, url, item.menuTitle);
		}

		else if (item.subSelectFunction.length() != 0) {
			final Intent intent = new Intent(this.view, LinkMenuListView.class);
			intent.putExtra("title", item.menuTitle);
			intent.putExtra("Language", this.view.language);
			intent.putExtra("menuID", item.subSelectFunction);
			intent.putExtra("linkmenuID", item.menuId);
			this.view.startActivity(intent);
		}

		else if (item.systemFunction.equalsIgnoreCase("Turn Down Service")
				|| item.systemFunction.equalsIgnoreCase("Cleaning")) {
			final Intent intent = new Intent(this.view, HouseKeepingRequestView.class);
			intent.putExtra("SystemFunctionKey", item.systemFunction);
			intent.putExtra("Language", this.view.language);
			this.view.startActivity(intent);
		}

		else if (item.systemFunction.equalsIgnoreCase("Engineering")) {
			final Intent intent = new Intent(this.view, EngineeringRequestView.class);
			intent.putExtra("Language", this.view.language);
			this.view.startActivity(intent);
		}
	}
}
