/*
 * Builds a local-attractions list from two server calls whose paths arrive as intent extras. The
 * menu endpoint returns the items and is sent guest, language and device; the info endpoint
 * returns the section title and is sent no guest. The list is filled only when both answers parse
 * and the items are not empty.
 */
package com.tornelia.GrandCasino.android.ice;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Window;
import android.widget.ListView;

import com.tornelia.GrandCasino.android.json.GenericInformation;
import com.tornelia.GrandCasino.android.json.InfoMenuItem;
import com.tornelia.GrandCasino.android.network.WebServiceClient;

import java.util.ArrayList;

public class LocalAttrMenuListView extends ICEListViewActivity {

	String subSectionFunctionUrl;
	private GenericInformation infoData;
	private String menuFunctionUrl;
	private String infoFunctionUrl;
	private ArrayList functionItems;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The custom title feature has to be requested before setContentView is called.
		requestWindowFeature(Window.FEATURE_CUSTOM_TITLE);
		setContentView(R.layout.listlayout);

		Intent localIntent = getIntent();
		guestId = localIntent.getStringExtra("guestID");
		language = localIntent.getStringExtra("Language");
		// Each URL extra is a path appended to the ICS base string, so the launching screen
		// decides which endpoints are called.
		menuFunctionUrl = localIntent.getStringExtra("MenuFunctionURL");
		infoFunctionUrl = localIntent.getStringExtra("InfoFunctionURL");
		subSectionFunctionUrl = localIntent.getStringExtra("SubSectionFunctionURL");
		
		String menuParams = "{\"guestId\":\"" + guestId + "\",\"languageId\":\"" + language+"\",\"device\":\""+getString(R.string.deviceId)+"\"}";
		String menuJSON = WebServiceClient.postJson(getString(R.string.ICS)+menuFunctionUrl, menuParams);
		
		if (menuJSON != null) {
			functionItems = InfoMenuItem.parseMenuItems(menuJSON);
		}else{
			showErrorAndFinish();
		}
		
		// The info request carries only the language and device ids.
		String infoParams = "{\"languageId\":\"" + language +"\",\"device\":\""+getString(R.string.deviceId)+"\"}";		
		String infoJSON = WebServiceClient.postJson(getString(R.string.ICS)+infoFunctionUrl, infoParams);
		
		if (infoJSON != null) {
			infoData = GenericInformation.parse(infoJSON);
		}else{
			showErrorAndFinish();
		}		

		// With no items or no section info the screen keeps its default title and gets no adapter
		// or click handler.
		if (functionItems != null && functionItems.size() != 0 && infoData != null) {
			// The screen title comes from the info response, not from the intent.
			setTitle(infoData.sectionTitle);
			ListView list = (ListView) findViewById(R.id.listLayoutListView);
			ImageTextListAdapter adapter = new ImageTextListAdapter(this, functionItems);
			list.setAdapter(adapter);
			list.setCacheColorHint(Color.TRANSPARENT);
			list.setTextFilterEnabled(true);
			list.setOnItemClickListener(new LocalAttrItemClickListener(this));
		}
	}
}
