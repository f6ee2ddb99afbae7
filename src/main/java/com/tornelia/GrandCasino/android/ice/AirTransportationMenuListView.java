/*
 * Lists air-transportation menu entries. onCreate posts the language and device id as JSON to the
 * service URL passed in the intent, parses the reply with TransportationInfo.parseTransportation,
 * drops every entry whose menuId is arrival, and shows the rest through ImageTextListAdapter, with
 * AirTransportationItemClickListener handling taps. A missing reply ends the screen with an error,
 * and an empty parsed list shows the no-cards alert.
 */
package com.tornelia.GrandCasino.android.ice;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Window;
import android.widget.ListView;

import com.tornelia.GrandCasino.android.network.WebServiceClient;

import java.util.ArrayList;

public class AirTransportationMenuListView extends ICEListViewActivity {

	private ArrayList menuItems;
	com.tornelia.GrandCasino.android.json.DiningItem menuItem;

	private String menuFunctionUrl;

	/**
	 * Removes in place while walking forward; for [arrival, arrival, taxi], index 0 is removed
	 * twice before taxi is reached, which the i-- makes possible. The comparison ignores case, so
	 * Arrival matches too.
	 */
	private void removeArrivalItems() {
		for (int i = 0; i < menuItems.size(); ++i) {
			if (((com.tornelia.GrandCasino.android.json.DiningItem) menuItems.get(i)).menuId.equalsIgnoreCase("arrival")) {
				menuItems.remove(i);
				// the next item has shifted into index i
				i--;
			}
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_CUSTOM_TITLE);
		setContentView(R.layout.listlayout);
		String menuJSONStr = null;
		Intent inIntent = getIntent();
		language = inIntent.getStringExtra("Language");
		menuFunctionUrl = inIntent.getStringExtra("MenuFunctionURL");
		guestId = inIntent.getStringExtra("guestID");
		menuJSONStr = WebServiceClient.postJson(getString(R.string.ICS) + menuFunctionUrl, "{\"languageId\":\"" + language + "\",\"device\":\"" + getString(R.string.deviceId) + "\"}");
		if (menuJSONStr != null) {
			menuItems = com.tornelia.GrandCasino.android.json.TransportationInfo.parseTransportation(menuJSONStr);
		}
		else {
			menuItems = null;
			showErrorAndFinish();
		}
		if (menuItems != null) {
			if (menuItems.size() != 0) {
				removeArrivalItems();
				setTitle(inIntent.getStringExtra("title"));
				ListView itemsList = (ListView) findViewById(R.id.listLayoutListView);
				itemsList.setAdapter(new ImageTextListAdapter(this, menuItems));
				itemsList.setTextFilterEnabled(true);
				itemsList.setCacheColorHint(Color.TRANSPARENT);
				itemsList.setOnItemClickListener(new AirTransportationItemClickListener(this));
			}
			else {
				showNoCardsAlert();
			}
		}
	}
}
