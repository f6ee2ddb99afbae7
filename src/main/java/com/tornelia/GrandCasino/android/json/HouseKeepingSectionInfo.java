/*
 * Holds one housekeeping service section read from a JSON object: ten string keys plus an integer
 * "LeadTime". Keys are read in field order, and the object exists before the first read. A failure
 * is logged and returns a partly filled object, with every later field left unset.
 */
package com.tornelia.GrandCasino.android.json;

import android.util.Log;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

public class HouseKeepingSectionInfo implements Serializable {
	
	@SuppressWarnings("unused")
	public String type;
	public String sectionId;
	public String sectionTitle;
	public String subTitle;
	public String serviceImage;
	public String backgroundImage;
	public String sectionIcon;
	public int leadTime;
	public String confirmTitle;
	public String confirmSubTitle;
	public String systemFunction;
	
	public static HouseKeepingSectionInfo parse(JSONObject section)
	{
		HouseKeepingSectionInfo hki=null;
		try{	
			hki = new HouseKeepingSectionInfo();
			hki.type=section.getString("__type");
			hki.sectionId=section.getString("SectionId");
			hki.sectionTitle=section.getString("SectionTitle");
			hki.subTitle=section.getString("SubTitle");
			hki.serviceImage=section.getString("ServiceImage");
			hki.backgroundImage=section.getString("BackgroundImage");
			hki.sectionIcon=section.getString("SectionIcon");
			// If this key cannot be read as an int, leadTime stays 0 and the two confirmation
			// fields and systemFunction stay null.
			hki.leadTime=section.getInt("LeadTime");
			hki.confirmTitle=section.getString("ConfirmTitle");
			hki.confirmSubTitle=section.getString("ConfirmSubTitle");
			hki.systemFunction=section.getString("SystemFunction");	
		}
		catch(JSONException ex){
			Log.e("HouseKeepingSectionInfo", ex.getMessage());
		}
		
		return hki;
	}
	
	
}
