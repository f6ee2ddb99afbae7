/*
 * Shows a list of menu items fetched from the server. onCreate posts the language and device id to
 * the function URL taken from the Intent and parses the reply into menuItems. It fills a ListView
 * through ImageTextListAdapter, and taps go to GroundTransportationItemClickListener. No reply
 * shows the error and finishes; an empty list shows the no-cards alert.
 */
package com.tornelia.GrandCasino.android.ice;

import android.graphics.Color;
import android.os.Bundle;
import android.view.Window;
import android.widget.ListView;

import java.util.ArrayList;

import com.tornelia.GrandCasino.android.network.WebServiceClient;

public class GroundTransportationMenuListView extends ICEListViewActivity {
	private ArrayList menuItems;
	private String menuFunctionUrl;
	com.tornelia.GrandCasino.android.json.InfoMenuItem menuItem;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
	    super.onCreate(savedInstanceState);
	    // The custom title must be requested before setContentView so that the base setTitle can
	    // install the title bar.
	    requestWindowFeature(Window.FEATURE_CUSTOM_TITLE);
	    setContentView(R.layout.listlayout);

	    this.language = this.getIntent().getStringExtra("Language");
		menuFunctionUrl = getIntent().getStringExtra("MenuFunctionURL");
		this.guestId = this.getIntent().getStringExtra("guestID");
		
		String url = getString(R.string.ICS) + menuFunctionUrl;
		String jsonPostData = "{\"languageId\":\"" + language + "\",\"device\":\"" + getString(R.string.deviceId) + "\"}";
		
		String response = WebServiceClient.postJson(url, jsonPostData);
		menuItems = null;
		
		if (response != null)
		{
			menuItems = com.tornelia.GrandCasino.android.json.InfoMenuItem.parseList(response);
		}
		else
		{
			// finish does not end onCreate. menuItems stays null, so the list setup below is
			// skipped.
			showErrorAndFinish();
		}
		
		if (menuItems != null)
		{	
			if (menuItems.size() != 0)
			{	
				setTitle(getIntent().getStringExtra("title"));
				// Get the list view from the UI by its unique ID
				final ListView listView = (ListView) findViewById(R.id.listLayoutListView);
	
				//Loads customer list view
				listView.setAdapter(new ImageTextListAdapter(this, menuItems));
	
				listView.setTextFilterEnabled(true);
				// The same list of items backs the adapter the listener reads from through this
				// activity.
				listView.setCacheColorHint(Color.TRANSPARENT); //Transparent cache colour hint keeps the background visible while scrolling
	
				//Click on listview items
				listView.setOnItemClickListener(new GroundTransportationItemClickListener(this));
				
			}
			else
			{	
				showNoCardsAlert();
			}
		}
	}
}
