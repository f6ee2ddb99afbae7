package com.tornelia.GrandCasino.android.ice;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Toast;

import com.tornelia.GrandCasino.android.json.DiningItem;
import com.tornelia.GrandCasino.android.network.ActivityAccessLogger;
import com.tornelia.GrandCasino.android.network.GuestUserStorage;

final class DiningSectionItemClickListener implements
		AdapterView.OnItemClickListener {
	private DiningSection section;

	DiningSectionItemClickListener(DiningSection theSection) {
		this.section = theSection;
	}

	@Override
	public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {

		Intent intent = null;
		DiningItem diningItem = (DiningItem) (parent
				.getItemAtPosition(position));

		ActivityAccessLogger.logActivityAccess(section.getString(R.string.ICS),
				diningItem.menuTitle, diningItem.menuId,
				GuestUserStorage.getGuestId(this.section.appContext));

		if (diningItem.systemFunction.equalsIgnoreCase("DiningStore")) {
			if (this.section.showOnlyInfo) {
				intent = new Intent(section,
						SectionDetailsListView.class);

				intent.putExtra("RequestURL",
						"WSDiningService.asmx/getRestaurantById");
				intent.putExtra("SectionID", this.section.diningInfoId);
				intent.putExtra("Language", this.section.languageId);
				intent.putExtra("SectionIDTag", "restaurantId");
				intent.putExtra("infoModule", "Restaurant Reservation");
				section.startActivity(intent);

			} else {
				intent = new Intent(section, DiningStore.class);

				intent.putExtra("Language", this.section.languageId);
				intent.putExtra("SectionImage", this.section.sectionImage);
				intent.putExtra("PreOrderSubDescription",
						this.section.preOrderSubDescription);
				intent.putExtra("SectionTitle", this.section.storeName);
				intent.putExtra("PreOrderTitle", this.section.preOrderTitle);
				section.startActivity(intent);

			}
		}

		else if (diningItem.systemFunction.equalsIgnoreCase("DiningInfo")) {

			intent = new Intent(section, LocalRestaurantMenu.class);
			intent.putExtra("title", diningItem.menuTitle);
			intent.putExtra("Language", this.section.languageId);
			section.startActivity(intent);
		}

		else {
			Toast.makeText(this.section.appContext,
					"Item Unsupported at this time.", Toast.LENGTH_LONG)
					.show();
		}

	}
}
