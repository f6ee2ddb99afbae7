/*
 * Handles taps on the transportation list by recording the tapped item on the
 * TransportationSectionListView, logging the access, and then choosing the air or ground
 * transportation menu screen from the item's systemFunction text.
 */
package com.tornelia.GrandCasino.android.ice;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.tornelia.GrandCasino.android.json.DiningItem;
import com.tornelia.GrandCasino.android.network.ActivityAccessLogger;
import com.tornelia.GrandCasino.android.network.GuestUserStorage;

final class TransportationItemClickListener implements AdapterView.OnItemClickListener {
	private TransportationSectionListView listView;
	
	TransportationItemClickListener(TransportationSectionListView activity) {
		listView = activity;
	}
	/* (non-Javadoc)
     * @see android.widget.AdapterView.OnItemClickListener#onItemClick(android.widget.AdapterView, android.view.View, int, long)
     */
    @Override
    public final void onItemClick(AdapterView parent, View view, int position, long id) {
        // Bring up the menu for the selected transportation item
        listView.selectedItem = (DiningItem) parent.getItemAtPosition(position);
        // Logs every tap, including taps on items whose systemFunction matches neither branch
        // below, using the ICS string resource, the item title and id, and the stored guest id.
        ActivityAccessLogger.logActivityAccess(listView.getString(R.string.ICS), listView.selectedItem.menuTitle, listView.selectedItem.menuId, GuestUserStorage.getGuestId(listView.appContext));
        // Matched ignoring case; an item with any other systemFunction is logged but opens
        // nothing.
        if (listView.selectedItem.systemFunction.equalsIgnoreCase("Airline Information")) {
        	Intent sectionIntent = new Intent(listView,	AirTransportationMenuListView.class);
			sectionIntent.putExtra("Language", listView.language);
			sectionIntent.putExtra("guestID", listView.guestId);
			sectionIntent.putExtra("title", listView.selectedItem.menuTitle);
			// The two branches differ only in target screen and this service path; both pass the
			// same language, guest id and title extras.
			sectionIntent.putExtra("MenuFunctionURL", "WSTransportationService.asmx/getAirlineInfo");
			listView.startActivity(sectionIntent);
        } else if (listView.selectedItem.systemFunction.equalsIgnoreCase("Transportation")){
        	Intent sectionIntent = new Intent(listView,	GroundTransportationMenuListView.class);
			sectionIntent.putExtra("Language", listView.language);
			sectionIntent.putExtra("guestID", listView.guestId);
			sectionIntent.putExtra("title", listView.selectedItem.menuTitle);
			sectionIntent.putExtra("MenuFunctionURL", "WSTransportationService.asmx/getTransportationMenus");
			listView.startActivity(sectionIntent);
        }
    }
}
