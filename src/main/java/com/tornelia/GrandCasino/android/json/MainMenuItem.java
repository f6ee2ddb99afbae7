/*
 * Parses the main menu reply: each object of the "d" array becomes a MainMenuItem with ten string
 * fields, added in array order.
 */
package com.tornelia.GrandCasino.android.json;

import android.util.Log;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public final class MainMenuItem extends DiningItem {

	public static ArrayList parseMainMenus(String msg) {
		ArrayList val = null;
		JSONArray jsarray;
		int len,i;
		try {
			
			JSONObject jobj = new JSONObject(msg);
			jsarray = jobj.getJSONArray("d");
			len = jsarray.length();
			val = new ArrayList(len);
		
		for (i=0;i<len;i++)
		{
	        	JSONObject subobj = jsarray.getJSONObject(i);
	        	
	        	MainMenuItem mmi = new MainMenuItem ();
	        	
	        	mmi.type = subobj.getString("__type");
	        	mmi.menuId = subobj.getString("MenuId");
	        	mmi.menuName = subobj.getString("MenuName");
	        	mmi.menuTitle = subobj.getString("MenuTitle");
	        	mmi.menuDescription = subobj.getString("MenuDescription");
	        	mmi.menuImage = subobj.getString("MenuImage");
	        	mmi.menuBackground = subobj.getString("MenuBackground");
	        	mmi.systemFunction = subobj.getString("SystemFunction");
	        	mmi.link = subobj.getString("Link");
	        	mmi.video = subobj.getString("Video");

	        	val.add(mmi);
	        }
	     } catch (Exception err) {Log.e("MainMenu",err.toString());};
        
		return val;
	}
}
