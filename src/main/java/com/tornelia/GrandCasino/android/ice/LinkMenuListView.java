/*
 * Shows a partner link menu as a list. The title, language and both menu ids come from the
 * launching intent, the guest id comes from storage for that language, and all of them are posted
 * to getUserPartnerMenus. A non-empty parsed list gets an ItemListAdapter and a click listener,
 * and a null list shows a toast and then the no-cards alert.
 */
package com.tornelia.GrandCasino.android.ice;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Window;
import android.widget.ListView;
import android.widget.Toast;

import com.tornelia.GrandCasino.android.json.GuestUserInfo;
import com.tornelia.GrandCasino.android.json.LinksMenuItem;
import com.tornelia.GrandCasino.android.network.GuestUserStorage;
import com.tornelia.GrandCasino.android.network.WebServiceClient;

import java.util.ArrayList;

public class LinkMenuListView extends ICEListViewActivity {

	private String menuId;
	private String linkMenuId;
	private ArrayList menuList;
	
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The custom title feature has to be requested before setContentView, or Android throws.
		requestWindowFeature(Window.FEATURE_CUSTOM_TITLE);
		setContentView(R.layout.listlayout);

	    String title = getIntent().getStringExtra("title");
		setTitle(title);
	    
		Intent linksIntent = getIntent();
		language =  linksIntent.getStringExtra("Language");
		linkMenuId = linksIntent.getStringExtra("linkmenuID");
		menuId = linksIntent.getStringExtra("menuID");
		
		// The guest id is looked up from storage for this language instead of being read from the
		// intent.
		GuestUserInfo guestUser = GuestUserStorage.fetchGuestUser(language, appContext);
		guestId = guestUser.guestId;
		
		String param = "{\"guestId\":\"" + guestId + "\",\"languageId\":\"" + language+"\",\"mainmenuId\":\""+menuId+"\",\"menuId\":\""+linkMenuId+"\",\"device\":\""+getString(R.string.deviceId)+"\"}";
		String response = WebServiceClient.postJson(getString(R.string.ICS)+"WSPartners.asmx/getUserPartnerMenus", param);
		if (response != null) {
			menuList = LinksMenuItem.parseList(response);
		}else{
			showErrorAndFinish();
		}
		// An empty but non-null list falls through both branches and leaves the list view without
		// an adapter.
		if(menuList != null){
			if(menuList.size() != 0){
				ListView list = (ListView) findViewById(R.id.listLayoutListView);			
			    ItemListAdapter adapter = new ItemListAdapter(this, menuList, true);
			    list.setAdapter(adapter);
			    // A transparent cache color hint lets the background show through while
			    // scrolling.
			    list.setCacheColorHint(Color.TRANSPARENT);
			    list.setTextFilterEnabled(true);
			    list.setOnItemClickListener(new LinkMenuItemClickListener(this));		
			}
		}else{
			Toast.makeText(this, "No Menu's enabled", Toast.LENGTH_SHORT).show();
			showNoCardsAlert() ;
		}		
	}

}
