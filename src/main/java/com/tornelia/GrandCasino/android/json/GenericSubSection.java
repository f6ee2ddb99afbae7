/*
 * Builds a section description with optional detail rows from a JSON reply. The string overload
 * unwraps the reply's "d" object and hands it to the object overload. That overload copies eleven
 * string keys in order, then parses "SectionItemDetails" into SectionItemDetail rows when present.
 */
package com.tornelia.GrandCasino.android.json;

import android.util.Log;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class GenericSubSection {

	public String type;
	public String sectionTitle;
	public String sectionName;
	public String sectionId;
	public String sectionDescription;
	public String sectionImage;
	public String backgroundImage;
	public String buttonCategory;
	public String buttonText;
	public String ifAction;
	public String leadTime;
	public ArrayList itemDetails;
	
	/**
	 * Returns null when the body is unreadable or has no "d" object; otherwise returns whatever
	 * the object overload builds.
	 */
	public static GenericSubSection parse(String value)
	{
		GenericSubSection s=null;
		try{
			JSONObject subObject = new JSONObject(value).getJSONObject("d");
			s = parse(subObject);
		}
		catch(JSONException ex){
			Log.e("GenericSubSection", ex.getMessage());
		}
		
		return s;
	}
	
	/**
	 * The object is made before the first key is read, so a missing key stops reading and returns
	 * it partly filled, with later fields and itemDetails left null.
	 */
	public static GenericSubSection parse(JSONObject subObject)
	{
		GenericSubSection s=null;
		
		try{
			s = new GenericSubSection();
			s.type=subObject.getString("__type");
			s.sectionTitle=subObject.getString("SectionTitle");
			s.sectionName=subObject.getString("SectionName");
			s.sectionId=subObject.getString("SectionId");
			s.sectionDescription=subObject.getString("SectionDescription");
			s.sectionImage=subObject.getString("SectionImage");
			s.backgroundImage=subObject.getString("BackgroundImage");
			s.buttonCategory=subObject.getString("ButtonCategory");
			s.buttonText=subObject.getString("ButtonText");
			s.ifAction=subObject.getString("IfAction");
			s.leadTime=subObject.getString("LeadTime");
			
			//parse item details if any
			if(!subObject.isNull("SectionItemDetails"))
			{
				// Reached only when the key holds a non-null value; otherwise itemDetails stays
				// null, so readers must check it before iterating.
				JSONArray itemDetails=subObject.getJSONArray("SectionItemDetails");
				s.itemDetails=new ArrayList(itemDetails.length());
				for(int i=0;i<itemDetails.length();i++)
					
					s.itemDetails.add(SectionItemDetail.parse(itemDetails.getJSONObject(i)));
			}	

		}
		catch(JSONException ex){
			Log.e("GenericSubSection", ex.getMessage());
		}
		
		return s;
	}
}
