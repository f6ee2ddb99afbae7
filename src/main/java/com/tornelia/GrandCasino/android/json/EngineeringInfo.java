package com.tornelia.GrandCasino.android.json;

import android.util.Log;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * The engineering request screen (WSHouseKeeping.asmx/getEngineeringInfo), read from the "d"
 * object with the keys of the sibling screens; the problem types are EngineeringItems.
 */
public final class EngineeringInfo {

	public String   title;
	public String   imageUrl;
	/** The lead time in minutes of the default request time. */
	public int      leadTime;
	public List     items;

	/** Null when the text or "d" fails. */
	public static EngineeringInfo parse (String msg)
	{
		EngineeringInfo ei = null;
		try {
			JSONObject jrtn = new JSONObject(msg).getJSONObject("d");
			ei = new EngineeringInfo();
			ei.title = jrtn.getString("MainTitle");
			ei.imageUrl = jrtn.getString("BackgroundImage");
			ei.leadTime = jrtn.getInt("LeadTime");
			ei.items = new ArrayList();
			JSONArray jsarray = jrtn.getJSONArray("Items");
			for (int i = 0; i < jsarray.length(); i++) {
				ei.items.add(EngineeringItem.parse(jsarray.getJSONObject(i)));
			}
		}
		catch (Exception err) { Log.e("EngineeringInfo", String.valueOf(err.getMessage())); }
		return ei;
	}
}
