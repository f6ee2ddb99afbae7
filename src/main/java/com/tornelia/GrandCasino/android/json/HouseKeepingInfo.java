/*
 * Parses the housekeeping reply, whose "d" object gives a type, a description and a "TopSections"
 * array. Each array entry becomes a HouseKeepingSectionInfo, kept in array order.
 */
package com.tornelia.GrandCasino.android.json;

import android.util.Log;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class HouseKeepingInfo implements Serializable{
	
	@SuppressWarnings("unused")
	private String type;
	@SuppressWarnings("unused")
	private String description;
	public List topSections;

	@SuppressWarnings("unchecked")
	public static HouseKeepingInfo parse(String msg)
	{
		HouseKeepingInfo hki=null;
		try{
			JSONObject jobj = new JSONObject(msg).getJSONObject("d");
			hki = new HouseKeepingInfo();
			hki.type=jobj.getString("__type");
			hki.description=jobj.getString("Description");
			
			JSONArray sections=jobj.getJSONArray("TopSections");
			hki.topSections=new ArrayList(sections.length());
			// HouseKeepingSectionInfo.parse makes its object before reading, so entries are partly
			// filled rather than null; a failing getJSONObject ends the loop and keeps the
			// sections added so far.
			for(int i=0;i<sections.length();i++)
				hki.topSections.add(HouseKeepingSectionInfo.parse(sections.getJSONObject(i)));
		}
		catch(JSONException ex){
			Log.e("HouseKeepingInfo", ex.getMessage());
		}
		
		return hki;
	}
}
