/*
 * Maps one restaurant detail entry's DetailName and DetailDescription onto the shared itemName and
 * itemDescription fields; a missing key is logged and returns a partly filled object.
 */
package com.tornelia.GrandCasino.android.json;

import android.util.Log;

import org.json.JSONException;
import org.json.JSONObject;

public final class RestaurantSectionDetail extends SectionItemBase {
	
	public static SectionItemBase parse(JSONObject subObject)
	{
		RestaurantSectionDetail s=null;
		try{
		
			s = new RestaurantSectionDetail();
			s.itemName=subObject.getString("DetailName");
			s.itemDescription=subObject.getString("DetailDescription");
		}
		catch(JSONException ex){
			Log.e("SectionItemDetails", ex.getMessage());
		}
		
		return s;
	}
}
