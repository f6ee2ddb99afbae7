/*
 * Builds a GenericSubSection from a restaurant reply, reading fewer keys than
 * GenericSubSection.parse, so sectionName, sectionDescription and buttonCategory stay null. Detail
 * rows come from "RestaurantSectionDetails" through RestaurantSectionDetail, so readers see the
 * same SectionItemBase rows either way.
 */
package com.tornelia.GrandCasino.android.json;

import android.util.Log;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class RestaurantSection {

	/**
	 * Unwraps the "d" object; an unreadable body or a missing "d" returns null.
	 */
	public static GenericSubSection parse(String value)
	{
		GenericSubSection s=null;
		try{
			JSONObject subObject = new JSONObject(value).getJSONObject("d");
			s = parseObject(subObject);
		}
		catch(JSONException ex){
			Log.e("GenericSubSection", ex.getMessage());
		}
		return s;
	}
	
	private static GenericSubSection parseObject(JSONObject subObject)
	{
		GenericSubSection s=null;
		try{
			s = new GenericSubSection();
			s.type=subObject.getString("__type");
			s.sectionTitle=subObject.getString("SectionTitle");
			s.sectionId=subObject.getString("SectionId");
			s.sectionImage=subObject.getString("SectionImage");
			s.backgroundImage=subObject.getString("BackgroundImage");
			s.buttonText=subObject.getString("ButtonText");
			s.ifAction=subObject.getString("IfAction");
			s.leadTime=subObject.getString("LeadTime");
			
			//parse item details if any
			if(!subObject.isNull("RestaurantSectionDetails"))
			{
				// Runs only when the key holds a non-null value; otherwise itemDetails stays null.
				JSONArray itemDetails=subObject.getJSONArray("RestaurantSectionDetails");
				s.itemDetails=new ArrayList(itemDetails.length());
				for(int i=0;i<itemDetails.length();i++)
					
					s.itemDetails.add(RestaurantSectionDetail.parse(itemDetails.getJSONObject(i)));
			}	
		}
		catch(JSONException ex){
			Log.e("GenericSubSection", ex.getMessage());
		}
		
		return s;
	}
}
