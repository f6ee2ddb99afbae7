/*
 * Reads one JSON entry into a serializable item, keeping ItemName and ItemId; the item is made
 * before reading, so a missing key yields a partly filled object, not null.
 */
package com.tornelia.GrandCasino.android.json;

import android.util.Log;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

public final class EngineeringItem implements Serializable{
		
	@SuppressWarnings("unused")
	private String itemId;
	public String itemName;
	
	public static EngineeringItem parse(JSONObject item)
	{
		EngineeringItem ei=null;
		try{			
			ei = new EngineeringItem();
			ei.itemName=item.getString("ItemName");
			ei.itemId=item.getString("ItemId");	
		}
		catch(JSONException ex){
			Log.e("EngineeringItem",ex.getMessage());
		}
		
		return ei;
	}
}
