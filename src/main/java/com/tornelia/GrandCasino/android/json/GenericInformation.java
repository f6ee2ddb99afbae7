package com.tornelia.GrandCasino.android.json;

import android.util.Log;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class GenericInformation {
	
	@SuppressWarnings("unused")
	private String type;
	public String sectionTitle;
	public String sectionName;
	public String sectionImage;
	public String backgroundImage;
	public  ArrayList subSections;
	
	public static GenericInformation parse(String value)
	{
		GenericInformation gi=null;
		try{
			JSONObject jobj = new JSONObject(value);
			JSONObject section = jobj.getJSONObject("d");
			// The result is made before any field is read, so a missing field or sub-section
			// returns a partly filled object; a body without "d" returns null.
			gi=new GenericInformation();
			gi.type=section.getString("__type");
			gi.sectionTitle=section.getString("SectionTitle");
			gi.sectionName=section.getString("SectionName");
			gi.sectionImage=section.getString("SectionImage");
			gi.backgroundImage=section.getString("BackgroundImage");

			JSONArray subs=section.getJSONArray("SubSections");
			gi.subSections= new ArrayList(subs.length());
			for(int i=0;i<subs.length();i++)
			{	
				// Each sub-section uses the bare-object parse, which never returns null.
				gi.subSections.add(GenericSubSection.parse(subs.getJSONObject(i)));
			}
		}
		catch(JSONException ex){
			Log.e("GenericInformation", ex.getMessage());
		}	
		
		return gi;
	}
}
