package com.tornelia.GrandCasino.android.json;

import android.util.Log;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * A transportation section (getTransportationSections); systemFunction tells "Airline Information"
 * from "Transportation".
 */
public final class SectionItem extends DiningItem {

	/**
	 * Parses d[]; returns null when the text or "d" fails. Missing keys and JSON nulls become "".
	 */
	public static ArrayList parse(String msg) {
		ArrayList val = null;
		try {
			JSONArray jsarray = new JSONObject(msg).getJSONArray("d");
			val = new ArrayList(jsarray.length());
			for (int i = 0; i < jsarray.length(); i++) {
				JSONObject subobj = jsarray.getJSONObject(i);
				SectionItem item = new SectionItem();
				item.type = text(subobj, "__type");
				item.menuId = text(subobj, "SectionId");
				item.menuName = text(subobj, "SectionTitle");
				item.menuTitle = text(subobj, "SectionTitle");
				item.menuDescription = text(subobj, "SectionDescription");
				item.menuImage = text(subobj, "SectionImage");
				item.menuBackground = text(subobj, "BackgroundImage");
				item.systemFunction = text(subobj, "SystemFunction");
				val.add(item);
			}
		} catch (Exception err) {
			Log.e("SectionItem", err.toString());
		}
		return val;
	}
}
