/*
 * Finds the app's default language by asking the web service for the language list and matching
 * each entry's code against a string resource. The found id is cached in a static field, so
 * getCurrentLanguage sends the request only while that cache is empty. parseLanguages turns the
 * reply's "d" array into LanguageInfo entries.
 */
package com.tornelia.GrandCasino.android.json;

import android.content.Context;
import android.util.Log;

import com.tornelia.GrandCasino.android.ice.R;
import com.tornelia.GrandCasino.android.network.WebServiceClient;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class LanguageInfo {
	
	private String 	type;
	private String 	languageId;
    private String 	languageCode;
    private String 	languageName;
    private String 	languageFlag;
    
    /**
     * Stays null until a matching language is found; if none ever matches, every
     * getCurrentLanguage call repeats the request.
     */
    private static String currentLanguage;
    
    /**
     * Posts an empty JSON object to the ICS resource URL plus the getLanguages path. Returns the
     * id of the first entry whose LanguageCode equals language_default, or null when nothing
     * matches or no list can be read.
     */
    public static String getDefaultLanguage(Context context){
    	String json = WebServiceClient.postJson(
    			context.getResources().getString(R.string.ICS)+getLanguages,"{}");
    	LanguageInfo[] languages = parseLanguages(json);
    	//language to be used at the moment.
    	if(languages != null){
    		for(int i=0; i < languages.length; i++){
    			if(languages[i].languageCode.equals(context.getResources().getString(R.string.language_default))){
    				currentLanguage = languages[i].languageId;
    				return languages[i].languageId;
    			}
    		}
      			
    	}
    	return null;
    }
    
    private final static String 	getLanguages 	= "wssystemfunction.asmx/getLanguages?";
    private final static String logTag 				= "Language";
    
	private static LanguageInfo[] parseLanguages(String msg) {
		LanguageInfo[] val = null;
		JSONArray jsarray;
		int len,i;
		if (msg == null) return val;
		try {
			JSONObject jobj = new JSONObject(msg);
			jsarray = jobj.getJSONArray("d");
			len = jsarray.length();
			val = new LanguageInfo[len];
		
		for (i=0;i<len;i++)
		{
	        	JSONObject subobj = jsarray.getJSONObject(i);
	        	
	        	val[i] = new LanguageInfo ();
	        	val[i].type = subobj.getString("__type");
	        	// Keys are matched by exact case, so the id comes from lower-case "languageId"
	        	// while the other keys start with capitals.
	        	val[i].languageId = subobj.getString("languageId");
	        	val[i].languageCode = subobj.getString("LanguageCode");
	        	val[i].languageName = subobj.getString("LanguageName");
	        	val[i].languageFlag = subobj.getString("LanguageFlag");
	        	
	        }
	     } catch (JSONException e) { 
	    	 Log.e(LanguageInfo.logTag,e.getMessage()); 
	    	 // A half-read list would hold empty entries, so a reply that can't be read gives null.
	    	 val = null;
	     };
		
		return val;
		
	}
	
	public static String getCurrentLanguage(Context context){
		if(currentLanguage == null){
			getDefaultLanguage(context);
		}
		return currentLanguage;
	}

}
