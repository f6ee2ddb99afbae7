package com.tornelia.GrandCasino.android.json;

import android.util.Log;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * The concierge or custom request screen (WSGuestService.asmx/getConciergeInfo, getCustomInfo),
 * read from the "d" object with the keys of the sibling screens (ValetRequest).
 */
public final class ConciergeInfo {

	public String       title;
	public String       imageUrl;
	public List<String> requestTypes;
	public String       requestTypeLabel;
	public String       notesLabel;
	public String       thankYouTitle1;
	public String       thankYouTitle2;

	/** Null when the text or "d" fails. */
	public static ConciergeInfo parse (String msg)
	{
		ConciergeInfo ci = null;
		try {
			JSONObject jrtn = new JSONObject(msg).getJSONObject("d");
			ci = new ConciergeInfo();
			ci.title = jrtn.getString("MainTitle");
			ci.imageUrl = jrtn.getString("BackgroundImage");
			ci.requestTypes = new ArrayList<String>();
			JSONArray types = jrtn.getJSONArray("RequestTypes");
			for (int i = 0; i < types.length(); i++) {
				ci.requestTypes.add(types.getString(i));
			}
			ci.requestTypeLabel = jrtn.getString("RequestTypeLabel");
			ci.notesLabel = jrtn.getString("NotesLabel");
			ci.thankYouTitle1 = jrtn.getString("ThanksTitle");
			ci.thankYouTitle2 = jrtn.getString("ThanksSubTitle");
		}
		catch (Exception err) { Log.e("ConciergeInfo", String.valueOf(err.getMessage())); }
		return ci;
	}
}
