package com.tornelia.GrandCasino.android.json;

import java.io.Serializable;

import org.json.JSONObject;

/**
 * A menu entry as the ICS answers it (MenuId, MenuTitle, ..., SystemFunction, Link, Video). The
 * main menu, the links menus, the transportation sections and the dining sections are all
 * DiningItems.
 */
public class DiningItem implements Serializable {
	public String type;
	public String menuId;
	public String menuName;
	public String menuTitle;
	public String menuDescription;
	public String menuImage;
	public String menuBackground;
	public String systemFunction;
	public String link;
	public String video;

	/** The text under key, or "" where the key is missing or JSON null. */
	static String text(JSONObject o, String key) {
		return o.isNull(key) ? "" : o.optString(key);
	}
}
