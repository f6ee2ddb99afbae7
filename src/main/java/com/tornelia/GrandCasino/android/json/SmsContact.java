/*
 * Parses the reply's "d" array into contacts that hold an ID string and a Name string. An
 * unreadable body gives an empty list, and a bad entry ends parsing with the earlier contacts
 * kept.
 */
package com.tornelia.GrandCasino.android.json;

import android.util.Log;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class SmsContact {

	
    public String 	id;
    public String	name;
   
	public static List parseList(String msg) {
		JSONArray jsarray;
		
		List rtn = new ArrayList();
		try {

		JSONObject jobj = new JSONObject (msg);
		jsarray = jobj.getJSONArray("d");
		int els = jsarray.length();
		rtn = new ArrayList();
        		
		for (int i=0;i<els;i++)
		{
			JSONObject subobj = jsarray.getJSONObject(i);
	
			SmsContact sc = new SmsContact ();
			sc.id = subobj.getString("ID");
			sc.name = subobj.getString("Name");

			rtn.add(sc);
		}
	
	
   }
		     catch(JSONException ex){
		    	 Log.e("SMSProvider",ex.getMessage());
				
			}

		return rtn;
	}
	
	/**
	 * Shows the contact by its name alone.
	 */
	@Override
	public String toString()
	{
		return name.toString();
	}
}
