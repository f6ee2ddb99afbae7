/*
 * Maps one "SectionItemDetails" entry's ItemName and ItemDescription onto the shared fields; a
 * missing key is logged and returns a partly filled object, not null.
 */
package com.tornelia.GrandCasino.android.json;

import android.util.Log;

import org.json.JSONException;
import org.json.JSONObject;

public final class SectionItemDetail extends SectionItemBase {
	
	public static SectionItemBase parse(JSONObject subObject)
	{
		SectionItemDetail s=null;
		try{
			s=new SectionItemDetail();
			s.itemName=subObject.getString("ItemName");
			s.itemDescription=subObject.getString("ItemDescription");
		}
		catch(JSONException ex){
			Log.e("SectionItemDetails", ex.getMessage());
		}
		
		return s;
	}
}
