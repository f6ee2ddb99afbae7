/*
 * Reads the unread message count from the reply's "d" object and caches it statically. A null or
 * unreadable reply returns the last count read, which is null before any successful read.
 */
package com.tornelia.GrandCasino.android.json;

import android.util.Log;

import org.json.JSONException;
import org.json.JSONObject;

public final class UnreadMessageCount{

	private static String unreadCount;
	
	public static String parseUnreadCount(String msg)
	{
		if (msg == null) return unreadCount;
		try { 
			JSONObject jsrtn;
			JSONObject jobj = new JSONObject (msg);
			jsrtn = jobj.getJSONObject("d");

			  if (jsrtn != null)
   	     			unreadCount = jsrtn.getString("UnReadCount");
		} 
		catch(JSONException ex){
			Log.e("Messages Parsing",ex.getMessage());
			return unreadCount;
			}
   
		return unreadCount;
	
	}
	
	}
