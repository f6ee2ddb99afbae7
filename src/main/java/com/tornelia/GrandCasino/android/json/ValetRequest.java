/*
 * Parses the valet request screen data from the reply's "d" object: twelve strings and an integer
 * lead time. Any exception is logged and swallowed. An unreadable body or a missing "d" returns
 * null, while a later failure returns the object with the fields after the failing key left unset.
 */
package com.tornelia.GrandCasino.android.json;

import android.util.Log;

import org.json.JSONObject;

public final class ValetRequest {
	
    public String 	mainTitle;      
    private String 	subTitle;     
    public int 	    leadTime;     
    private String 	valetImage;     
    private String 	noticeText;    
    public String 	backgroundImage;
    private String 	confirmTitle;   
    private String 	confirmSubTitle;
    public String 	thanksTitle;    
    public String 	thanksSubTitle; 
    public String 	requestMsgLabel;
    public String 	fieldDescription;
    @SuppressWarnings("unused")
	private String 	type;  
    public static ValetRequest parse (String msg)
    {
    	ValetRequest vr = null;
    	    	
    	try {
            JSONObject jobj = new JSONObject(msg);
            JSONObject jrtn = jobj.getJSONObject("d");
            
            vr = new ValetRequest();
            vr.type = jrtn.getString("__type");
            vr.mainTitle = jrtn.getString("MainTitle");
            vr.subTitle = jrtn.getString("SubTitle");
            // If LeadTime can't be read as an int, leadTime stays 0 and every field from
            // ValetImage on stays null.
            vr.leadTime = jrtn.getInt("LeadTime");
            vr.valetImage = jrtn.getString("ValetImage");
            vr.noticeText = jrtn.getString("NoticeText");
            vr.backgroundImage = jrtn.getString("BackgroundImage");
            vr.confirmTitle = jrtn.getString("ConfirmTitle");
            vr.confirmSubTitle = jrtn.getString("ConfirmSubTitle");
            vr.thanksTitle = jrtn.getString("ThanksTitle");
            vr.thanksSubTitle = jrtn.getString("ThanksSubTitle");
            vr.requestMsgLabel = jrtn.getString("RequestMsgLabel");
            vr.fieldDescription = jrtn.getString("FieldDescription");
            
    	}
    	catch (Exception err) { Log.e("ValetRequest",err.getMessage()); }
		
    	return vr;
    }

}
