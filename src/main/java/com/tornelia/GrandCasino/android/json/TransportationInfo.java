/*
 * Builds the transport menu from the "d" object: an arrivals entry with menuId "Arrival" and a
 * pass boarding entry with menuId "boarding". Each entry takes SectionTitle as both its name and
 * its title. The pass boarding detail rows go into the static passBoardingMenus as link items, not
 * into the returned list, so that list is shared state replaced by later parses.
 */
package com.tornelia.GrandCasino.android.json;

import android.util.Log;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class TransportationInfo extends DiningItem 
{

	/**
	 * Replaced only when a "PassBoardingDetail" array is read; if it can't be, the previous list
	 * stays, or null on first use.
	 */
	public static ArrayList passBoardingMenus;
	
	  public static ArrayList parseTransportation(String msg) 
	  {
	    	TransportationInfo mmi;
	        ArrayList rtn= new ArrayList();
	        try 
			{
				JSONObject jobj = new JSONObject(msg);
				JSONObject menu = jobj.getJSONObject("d");
				JSONObject arrivals = menu.getJSONObject("ArrivalsDeparturesInfo");
				// Both sections are fetched before either entry is built, so a reply missing
				// either one returns an empty list.
				JSONObject passBoard = menu.getJSONObject("PassBoardingInfo");
	    	
				if(arrivals != null)
				{
				
					
					mmi=new TransportationInfo();
					mmi.menuName = arrivals.getString("SectionTitle");
					mmi.menuTitle = arrivals.getString("SectionTitle");
					mmi.menuImage = arrivals.getString("SectionImage");
					mmi.menuBackground = arrivals.getString("BackgroundImage");
					mmi.menuDescription = arrivals.getString("SectionDescription");
					mmi.menuId = "Arrival";
					//The code below is to prevent entries with null values from being added
					if(mmi.menuName.equalsIgnoreCase("null") & mmi.menuTitle.equalsIgnoreCase("null") & 
					   mmi.menuImage.equalsIgnoreCase("null") & mmi.menuBackground.equalsIgnoreCase("null") &
					   mmi.menuDescription.equalsIgnoreCase("null"));
					
					else
					{
						// Reached unless all five fields read "null", ignoring case; for example,
						// a title of "NULL" with a real image is still added.
						rtn.add(mmi);
					}
				}
				
				if(passBoard!= null)
				{
						mmi=new TransportationInfo();
						mmi.menuName = passBoard.getString("SectionTitle");
						mmi.menuTitle = passBoard.getString("SectionTitle");
						mmi.menuImage = passBoard.getString("SectionImage");
						mmi.menuBackground = passBoard.getString("BackgroundImage");
						mmi.menuDescription = passBoard.getString("SectionDescription");
						mmi.menuId = "boarding";
						
						
						//adding sub-menus for the pass boarding
						try
						{
							JSONArray subMenus = passBoard.getJSONArray("PassBoardingDetail");							
							
							passBoardingMenus=new ArrayList(subMenus.length());
							
							for (int i = 0; i < subMenus.length(); i++) 
							{
								JSONObject pass= subMenus.getJSONObject(i);
								LinksMenuItem subItem = new LinksMenuItem();
								subItem.menuName=pass.getString("SectionTitle");
								subItem.menuTitle=pass.getString("SectionTitle");
								subItem.link=pass.getString("SectionLink");
								subItem.menuImage=pass.getString("SectionImage");
								subItem.menuId=pass.getString("SectionId");
								// Every sub-item is marked as a link, whatever the reply holds.
								subItem.systemFunction="link";
								passBoardingMenus.add(subItem);
							}
								
						}
						catch(Exception exc)
						{
							// A missing or bad detail array is only logged, so the boarding entry
							// is still returned; a failure midway leaves passBoardingMenus with
							// the rows read so far.
							Log.e("ICEDroid Pass Boarding no Menus ",exc.getMessage());
						}
						//The code below is to prevent entries with null values from being added
						if(mmi.menuName.equalsIgnoreCase("null") & mmi.menuTitle.equalsIgnoreCase("null") & 
								   mmi.menuImage.equalsIgnoreCase("null") & mmi.menuBackground.equalsIgnoreCase("null") &
								   mmi.menuDescription.equalsIgnoreCase("null"));
								else{
									rtn.add(mmi);
									}
					
				}

			} catch (JSONException e) 
				{
				Log.e("TransportationInfo", e.getMessage());
				}
	        	
	        return rtn;
	    }

}
