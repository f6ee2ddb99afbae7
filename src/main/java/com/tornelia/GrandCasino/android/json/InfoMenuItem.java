package com.tornelia.GrandCasino.android.json;

import android.util.Log;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * A menu entry of the local attractions, recreation, restaurant, ground transportation and
 * housekeeping menus: a DiningItem plus the links menu it may open (SubSelectFunction).
 * Not the dining-store item bean model.DiningMenuItem.
 */
public final class InfoMenuItem extends DiningItem {
	public String subSelectFunction;

	/**
	 * Parses d[]; returns null when the text or "d" fails. Missing keys and JSON nulls become "",
	 * since callers test link and subSelectFunction for emptiness.
	 */
	public static ArrayList parseMenuItems(String msg) {
		ArrayList val = null;
		try {
			JSONArray jsarray = new JSONObject(msg).getJSONArray("d");
			val = new ArrayList(jsarray.length());
			for (int i = 0; i < jsarray.length(); i++) {
				JSONObject subobj = jsarray.getJSONObject(i);
				InfoMenuItem item = new InfoMenuItem();
				item.type = text(subobj, "__type");
				item.menuId = text(subobj, "MenuId");
				item.menuName = text(subobj, "MenuName");
				item.menuTitle = text(subobj, "MenuTitle");
				item.menuDescription = text(subobj, "MenuDescription");
				item.menuImage = text(subobj, "MenuImage");
				item.menuBackground = text(subobj, "MenuBackground");
				item.systemFunction = text(subobj, "SystemFunction");
				item.link = text(subobj, "Link");
				item.video = text(subobj, "Video");
				item.subSelectFunction = text(subobj, "SubSelectFunction");
				val.add(item);
			}
		} catch (Exception err) {
			Log.e("MenuItem2", err.toString());
		}
		return val;
	}

	public static ArrayList parseList(String msg) {
		return parseMenuItems(msg);
	}
}
