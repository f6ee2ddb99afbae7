/*
 * Turns a web-service reply into dining screen data. The reply's "d" object must hold both a
 * "DiningInfo" and a "RestaurantInfo" object. Their string values are copied into the matching
 * fields, dining first and restaurant second. Any parse failure is logged under the class tag and
 * not thrown.
 */
package com.tornelia.GrandCasino.android.json;

import android.util.Log;

import org.json.JSONException;
import org.json.JSONObject;

public final class DiningSectionInfo {
	
	public String sectionTitle;
	private String subTitle;
	public String sectionImage;
	private String sectionDescription;
	public String preOrderTitle;
	private String preOrderMainDescription;
	public String preOrderSubDescription;
	private String timeSelectionDescription;
	public String restaurantTitle;
	private String restaurantSubTitle;
	public String restaurantImage;
	private String restaurantDescription;
	public String diningInfoId;
	public String showOnlyInfo;

	public static DiningSectionInfo parse(String msg)
	{
		DiningSectionInfo rtn=null;
		
		try{
			JSONObject jobj = new JSONObject(msg);
			JSONObject jsrtn = jobj.getJSONObject("d");
			JSONObject diningObj = jsrtn.getJSONObject("DiningInfo");
			JSONObject restaurantObj = jsrtn.getJSONObject("RestaurantInfo");
			// The result exists only after both inner objects were found, so an unreadable body or
			// a missing section returns null. A key missing later leaves a partly filled object:
			// for example, no "PreOrderTitle" leaves that field, every field read after it and all
			// restaurant fields null.
			rtn=new DiningSectionInfo();
			
			if(diningObj!=null)
			{
				rtn.sectionTitle=diningObj.getString("SectionTitle");
				rtn.subTitle=diningObj.getString("SubTitle");
				rtn.sectionImage=diningObj.getString("SectionImage");
				rtn.sectionDescription=diningObj.getString("SectionDescription");
				rtn.preOrderTitle=diningObj.getString("PreOrderTitle");
				rtn.preOrderMainDescription=diningObj.getString("PreOrderMainDescription");
				rtn.preOrderSubDescription=diningObj.getString("PreOrderSubDescription");
				rtn.timeSelectionDescription=diningObj.getString("TimeSelectionDescription");
				rtn.diningInfoId=diningObj.getString("DiningInfoId");
				rtn.showOnlyInfo=diningObj.getString("ShowOnlyInfo");
				
			}
			
			if(restaurantObj!=null)
			{
				rtn.restaurantTitle=restaurantObj.getString("RestaurantTitle");
				rtn.restaurantSubTitle=restaurantObj.getString("SubTitle");
				rtn.restaurantImage=restaurantObj.getString("RestaurantImage");
				rtn.restaurantDescription=restaurantObj.getString("RestaurantDescription");
			}
		}
		catch(JSONException ex){
			Log.e("DiningSectionInfo",ex.getMessage());
		}
		
		
		
		return rtn;
	}
}
