package com.tornelia.GrandCasino.android.ice;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.tornelia.GrandCasino.android.json.InfoMenuItem;
import com.tornelia.GrandCasino.android.network.ActivityAccessLogger;

final class LocalAttrItemClickListener implements AdapterView.OnItemClickListener {
	private LocalAttrMenuListView activity;

	LocalAttrItemClickListener(LocalAttrMenuListView activity) {
		this.activity = activity;
	}

	@Override
	public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		InfoMenuItem item = (InfoMenuItem) parent.getItemAtPosition(position);

		ActivityAccessLogger.logActivityAccess(this.activity.getString(R.string.ICS),
				item.menuTitle, item.menuId,
				this.activity.guestId);

		if (!item.link.equalsIgnoreCase("")) {
			final String url = item.link;
			this.activity.openUrl(item.menuId, url, item.menuTitle);
		} else if (item.subSelectFunction.length() != 0) {
			final Intent intent = new Intent(this.activity, LinkMenuListView.class);
			intent.putExtra("title", item.menuTitle);
			intent.putExtra("Language", this.activity.language);
			intent.putExtra("guestID", this.activity.guestId);
			intent.putExtra("menuID", item.subSelectFunction);
			intent.putExtra("linkmenuID", item.menuId);
			this.activity.startActivity(intent);
		} else {
			Intent intent = new Intent(this.activity, SectionDetailsListView.class);
			intent.putExtra("RequestURL", this.activity.subSectionFunctionUrl);
			intent.putExtra("SectionID", item.menuId);
			intent.putExtra("Language", this.activity.language);
			intent.putExtra("guestID", this.activity.guestId);
			intent.putExtra("infoModule", "Golf_Personal Trainer");

			this.activity.startActivity(intent);
		}
	}
}
