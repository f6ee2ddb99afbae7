/*
 * Lists the guest's restaurants. The language comes from the intent, the guest id is looked up
 * from storage for it, and both are posted with the device id to getUserRestaurantMenus. Parsed
 * items fill an ImageTextListAdapter with a click listener, and an empty list shows the no-cards
 * alert.
 */
package com.tornelia.GrandCasino.android.ice;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Window;
import android.widget.ListView;

import com.tornelia.GrandCasino.android.json.InfoMenuItem;
import com.tornelia.GrandCasino.android.network.GuestUserStorage;
import com.tornelia.GrandCasino.android.network.WebServiceClient;

import java.util.ArrayList;

public class LocalRestaurantMenu extends ICEListViewActivity {

	private ArrayList restaurantItems;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_CUSTOM_TITLE);
		setContentView(R.layout.listlayout);

		Intent localIntent = getIntent();
		language = localIntent.getStringExtra("Language");
		// The guest id is not passed in the intent; it is looked up from storage for the given
		// language.
		guestId = GuestUserStorage.fetchGuestUser(language, getApplicationContext()).guestId;
		
		String param = "{\"guestId\":\"" + guestId + "\",\"languageId\":\"" + language+"\",\"device\":\""+getString(R.string.deviceId)+"\"}";
		String response = WebServiceClient.postJson(getString(R.string.ICS)+"WSDiningservice.asmx/getUserRestaurantMenus", param);
		
		if (response != null) {
			restaurantItems = InfoMenuItem.parseMenuItems(response);
		}else{
			showErrorAndFinish();
		}
		// A null list skips both the list setup and the no-cards alert.
		if (restaurantItems != null) {
			if(restaurantItems.size() != 0){		
				Intent intent = getIntent();
			    // The title comes from the intent extra and is set only when there are items.
			    String title = intent.getStringExtra("title");
				setTitle(title);
				ListView list = (ListView) findViewById(R.id.listLayoutListView);			
			    ImageTextListAdapter adapter = new ImageTextListAdapter(this, restaurantItems);			    
				list.setAdapter(adapter);
				list.setTextFilterEnabled(true);
				list.setCacheColorHint(Color.TRANSPARENT);			
				list.setOnItemClickListener(new LocalRestaurantItemClickListener(this));
			}else{
				showNoCardsAlert();				
			}
		}
	}
}
