/*
 * Parses an inbox reply: each object in the "d" array becomes a Message with eight string fields,
 * with dates and times kept as the service sends them. The list is created before parsing, so an
 * unreadable body gives an empty list and not null.
 */
package com.tornelia.GrandCasino.android.json;

import android.util.Log;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class Message{

	private String messageId;
	public String 	messageFrom;
    private String  messageTo;
    public String  messageSubject;
    public String  messageContent;
    public String  messageStatus;
    public String  sendDateTime;
    public String  sendTime; 

	public static ArrayList parseList(String msg)
	{

		JSONArray jsarray;
		int len,i;
		ArrayList rtn=new ArrayList();
		
		try {
			
		JSONObject jobj = new JSONObject (msg);
		jsarray = jobj.getJSONArray("d");
		len = jsarray.length();
		
		for(i=0;i<len;i++)
		{
			JSONObject subobj = jsarray.getJSONObject(i);
						
			Message obj = new Message();
			obj.messageId = subobj.getString("MessageId");
            obj.messageFrom = subobj.getString("MessageFrom");
            obj.messageTo = subobj.getString("MessageTo");
            obj.messageSubject = subobj.getString("MessageSubject");
            obj.sendDateTime = subobj.getString("SendDateTime");           
            obj.sendTime = subobj.getString("SendTime");
            obj.messageContent = subobj.getString("MessageContent");
            obj.messageStatus = subobj.getString("MessageStatus");
          
			// Added only after all eight keys are read, so a failure drops that message and ends
			// the loop, returning just the earlier ones.
			rtn.add(obj);
		}

		} catch (JSONException ex) {
			Log.e("Messages Parsing", ex.getMessage());
		}
		return rtn;
	}
	}
