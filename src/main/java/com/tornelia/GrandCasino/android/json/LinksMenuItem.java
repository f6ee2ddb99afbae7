/*
 * Turns the reply's "d" array into link menu entries, copying six string keys per item. The list
 * is made first and filled in order. An unreadable body gives an empty list, and a failing item
 * leaves only the entries before it.
 */
package com.tornelia.GrandCasino.android.json;

import android.util.Log;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public final class LinksMenuItem extends DiningItem {

	public static ArrayList parseList(String message)
	{
		ArrayList list = new ArrayList();
		try
		{
			JSONArray linksInfoList = new JSONObject(message).getJSONArray("d");
			
			for(int i=0;i<linksInfoList.length();i++)
			{
				JSONObject item=linksInfoList.getJSONObject(i);
				LinksMenuItem linkItem = new LinksMenuItem();
				
				linkItem.menuTitle=item.getString("MenuTitle");
				linkItem.menuName=item.getString("MenuName");
				linkItem.systemFunction=item.getString("SystemFunction");
				linkItem.menuImage=item.getString("MenuImage");
				linkItem.link=item.getString("Link");
				linkItem.menuId=item.getString("MenuId");
				list.add(linkItem);
			}
		}
		catch(Exception ex)
		{
			Log.e("LinksMenu",ex.getMessage());
		}
		
		return list;
	}
}
