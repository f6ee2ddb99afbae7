/*
 * Parses the wake-up request screen data from the reply's "d" object: seven strings plus the
 * integers LeadTime and DefaultTime. Exceptions are logged and swallowed. An unreadable body or a
 * missing "d" gives null, otherwise a failing key leaves the later fields unset.
 */
package com.tornelia.GrandCasino.android.json;

import android.util.Log;

import org.json.JSONObject;

public final class WakeUpRequest {

	@SuppressWarnings("unused")
	private String  type;
    public String   mainTitle;
    private String 	subTitle;
    public int      leadTime;
    private String  wakeupImage;
    public String  backgroundImage;
    private int 	defaultTime;
    private String 	confirmTitle;
    private String 	comfirmSubTitle;
 
    public static WakeUpRequest parse (String msg)
    {
    	WakeUpRequest r;
    	r = null;
    	
    	try{
    	        JSONObject jobj = new JSONObject(msg);
                JSONObject jrtn = jobj.getJSONObject("d");
                
                r = new WakeUpRequest ();
                r.type = jrtn.getString("__type");
                r.mainTitle = jrtn.getString("MainTitle");
                r.subTitle = jrtn.getString("SubTitle");
                // Both int keys are read in order, so a non-integer LeadTime leaves leadTime and
                // defaultTime 0 and the image and confirmation fields null.
                r.leadTime = jrtn.getInt("LeadTime");
                r.wakeupImage = jrtn.getString("WakeupImage");
                r.backgroundImage = jrtn.getString("BackgroundImage");
                r.defaultTime = jrtn.getInt("DefaultTime");
                r.confirmTitle = jrtn.getString("ConfirmTitle");
                r.comfirmSubTitle = jrtn.getString("ComfirmSubTitle");    
    	}
    	catch (Exception err)
    	{
    		Log.e("WakeUpRequest",err.getMessage());
    	}
    	
    	return r;
    }
}
