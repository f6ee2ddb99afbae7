/*
 * Loads one information section from the server path given in the "URL" extra and parses it into
 * GenericInformation. It then shows the section title, an optional background image and the list
 * of subsections, and hands item clicks to GenericSectionItemClickListener. If the data is
 * missing, the no-cards alert is shown instead.
 */
package com.tornelia.GrandCasino.android.ice;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Window;
import android.widget.ImageView;
import android.widget.ListView;

import com.tornelia.GrandCasino.android.json.GenericInformation;
import com.tornelia.GrandCasino.android.network.ImageCache;
import com.tornelia.GrandCasino.android.network.WebServiceClient;

public class GenericSectionListView extends ICEListViewActivity {
	GenericInformation section;
    private String sectionUrl;
  	
    @Override
    protected void onCreate(Bundle savedInstanceState) {
    	super.onCreate(savedInstanceState);
    	    	
    	// Must come before setContentView, otherwise Android throws.
    	requestWindowFeature(Window.FEATURE_CUSTOM_TITLE);
    	
    	setContentView(R.layout.listlayout_narrow);
    	
    	Intent intent = getIntent();
		// A server path that is appended to the ICS base address when the section is fetched.
		sectionUrl = intent.getStringExtra("URL");
		
    	language = intent.getStringExtra("Language");
    	guestId = intent.getStringExtra("guestID");
    	
    	GenericInformation info = null;
    	
    	// The request body is JSON holding the language and the device id from resources.
    	String jsonResponse = WebServiceClient.postJson(getString(R.string.ICS) + sectionUrl,
				"{\"languageId\":\"" + language + "\",\"device\":\""
						+ getString(R.string.deviceId) + "\"}");
		if (jsonResponse != null) {
			info = GenericInformation.parse(jsonResponse);
		} else {
			// After this error path section stays null, so the no-cards alert below is shown as
			// well.
			showErrorAndFinish();
		}
    	
		section = info;
		
		if (section == null) showNoCardsAlert();
		else {
			setTitle(section.sectionName);
			
			// Section background image
			ImageView sectionBackground = (ImageView) findViewById(R.id.infoBgImage);
			// The background appears only when sectionImage is non-empty and the cache returns a
			// bitmap for backgroundImage.
			if (!section.sectionImage.equalsIgnoreCase("")) {
				Bitmap cachedImage = ImageCache.loadBitmap(section.backgroundImage);
		    	if (cachedImage != null) {
		    		sectionBackground.setImageBitmap(cachedImage);
		    	}	    	
			}			
			
			ListView listView = (ListView) findViewById(R.id.listLayoutListView);
			listView.setAdapter(new MenuItemListAdapter(this, section.subSections));
			// A transparent cache color hint keeps the list rows from filling with a solid color
			// while scrolling over the background image.
			listView.setCacheColorHint(Color.TRANSPARENT);
			listView.setTextFilterEnabled(true);
			listView.setOnItemClickListener(new GenericSectionItemClickListener(this));
		}
	}
}
