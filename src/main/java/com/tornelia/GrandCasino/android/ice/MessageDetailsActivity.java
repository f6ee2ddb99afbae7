/*
 * Shows one guest message. The sender, date and time go into text views, and the message HTML goes
 * into a WebView. Before loading, selected characters in the HTML are turned into entities, and
 * the HTML is wrapped with a style that takes the text color from a resource. The options menu
 * leads back to the main screen, the mailbox or feedback, and setTitle writes into the custom
 * title bar.
 */
package com.tornelia.GrandCasino.android.ice;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.Window;
import android.webkit.WebView;
import android.widget.TextView;

import com.tornelia.GrandCasino.android.json.LanguageInfo;
import com.tornelia.GrandCasino.android.network.GuestUserStorage;

public class MessageDetailsActivity extends Activity {

	private String html;
	private String title;
	private String fromName;
	private String dateTime;
	private String time;
	private WebView webView;
	
	/** Called when the activity is first created. */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Must come before setContentView; the overridden setTitle below relies on this custom
		// title feature.
		requestWindowFeature(Window.FEATURE_CUSTOM_TITLE);
		setContentView(R.layout.messagedetails);
		Context appContext = getApplicationContext();
		Intent intent = getIntent();
		// html must be non-null, because replace is called on it below.
		html = intent.getStringExtra("HTML");
		title = intent.getStringExtra("Title");
		fromName = intent.getStringExtra("MESSAGE_FROM");
		dateTime = intent.getStringExtra("MESSAGE_DATETIME");
		time = intent.getStringExtra("MESSAGE_TIME");

		setTitle(title);
		
		TextView from = (TextView)findViewById(R.id.From);
		// The "from" label is localized, while the sender name is shown as it was sent.
		String fromLabel = DescriptionLookup.lookupDescription("messageSection", "from", null);
		from.setText(fromLabel);
		
		TextView fromNameValue = (TextView)findViewById(R.id.FromName);
		fromNameValue.setText(fromName);		
		TextView date = (TextView)findViewById(R.id.date);
		date.setText(dateTime);
		TextView timeView = (TextView)findViewById(R.id.time);
		timeView.setText(time); 
		
		// '%' is replaced first because the later step adds %23 escapes, and doing this afterwards
		// would turn them into &#37;23.
		html = html.replace("%", "&#37;");
		html = html.replace("'", "&#39;");
		// Each listed non-ASCII character is swapped for its HTML entity, so it reaches the
		// WebView as ASCII markup.
		html = html.replace("…", "&#8230;");
		html = html.replace("“", "&ldquo;");
		html = html.replace("”", "&rdquo;");
		html = html.replace("’", "&rsquo;");
		html = html.replace("‘", "&lsquo;");
		html = html.replace("–", "&ndash;");
		html = html.replace("é", "&#233;");
		html = html.replace("è", "&#232;");
		html = html.replace("í", "&#237;");
		html = html.replace("ó", "&#243;");
		html = html.replace("ú", "&#250;");
		html = html.replace("á", "&#225;");
		html = html.replace("ñ", "&#241;");
		html = html.replace("É", "&#201;");
		html = html.replace("È", "&#200;");
		html = html.replace("Í", "&#205;");
		html = html.replace("Ó", "&#211;");
		html = html.replace("Ú", "&#218;");
		html = html.replace("Á", "&#193;");
		html = html.replace("Ç", "&#199;");
		html = html.replace("•", "&#8226;");
		html = html.replace("®", "&#174;");
		html = html.replace("©", "&#169;");
		html = html.replace("™", "&trade;");
		html = html.replace("℠", "&#8480;");
		html = html.replace("½", "&#189;");
		StringBuffer htmlBuffer = new StringBuffer(html);
		int textColor = appContext.getResources().getColor(R.color.WebViewTextColor);
		// toHexString gives the ARGB value and substring(2) drops the two alpha digits: 0xFF336699
		// gives "ff336699", then "336699".
		String colorString = Integer.toHexString(textColor);
		colorString = colorString.substring(2);
		String colorStringStyle = "<style>body {color:#"+colorString+";}" + "</style></head>";
		// The style block and <body> go in front of the message, and </body> goes after it.
		htmlBuffer.insert(0, colorStringStyle+"<body>") ;
		StringBuffer updatedHTML = htmlBuffer.append("</body>");
		
	    webView = (WebView) findViewById(R.id.webview);
		// With JavaScript off, scripts inside the message do not run.
		webView.getSettings().setJavaScriptEnabled(false);
		// As a URL, '#' would start a fragment and cut the page off, so each one is sent as %23.
		webView.loadData(updatedHTML.toString().replace("#", "%23"), "text/html", "utf-8");
		// A transparent background lets the layout's own background show behind the text.
		webView.setBackgroundColor(Color.TRANSPARENT);
	}

	/* Creates the menu items */
  	 @Override
  	 public boolean onCreateOptionsMenu(Menu menu) {
    	 	super.onCreateOptionsMenu(menu);
    	 	MenuInflater inflater = getMenuInflater();
    	 	inflater.inflate(R.menu.menu, menu);
    	 	MenuItem msgMenu = menu.findItem(R.id.message);
    	 	String mailboxLabel = DescriptionLookup.lookupDescription("messageSection", "mailbox", null);
    	 	msgMenu.setTitle(mailboxLabel);
    	 	return true;
     }
     
     /* Handles item selections */
     @Override
     public boolean onOptionsItemSelected(MenuItem item) {
    	 boolean rVal = false;
    	    
    	 switch (item.getItemId()) {        
    	 case R.id.home:
    	   {
    		 // CLEAR_TOP returns to an existing main screen and removes the activities above it,
    		 // and finish closes this one as well.
    		 Intent i = new Intent(this, ICEMain.class);
    		 i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
    		 startActivity(i);
    	     this.finish();        	 
    		 rVal = true;
    		 break;
    	   }
    	   case R.id.message:
    	   {
    		 Intent i = new Intent(this, MessagesListActivity.class);
    		 // Unlike ICEMain, this reads the guest id from storage and uses the default language.
    		 String guestId = GuestUserStorage.getGuestId(getApplicationContext());
   		 	String lang = LanguageInfo.getDefaultLanguage(MessageDetailsActivity.this);
   		 	i.putExtra("guestID", guestId);
   		 	i.putExtra("Language",lang);
   			startActivity(i); 		    		
    		rVal = true;
    		break;
    	   }
    	   case R.id.feedback:
    	   {
    		 Intent i = new Intent(MessageDetailsActivity.this, Feedback.class);
    		 startActivity(i);
    		 rVal = true;
    		 break;
    	   }
    	 }        
   
    	 return rVal;
     }
     
     /**
      * Called with the message title in onCreate. It needs FEATURE_CUSTOM_TITLE requested there,
      * and it writes to the title_bar layout's text view instead of calling the superclass.
      */
     @Override
 	public void setTitle(CharSequence title) {
 		// This allows the activity to use the new custom style title.
 		getWindow().setFeatureInt(Window.FEATURE_CUSTOM_TITLE,R.layout.title_bar);
 		TextView mainTitleText = (TextView) findViewById(R.id.title_bar_text);
 		mainTitleText.setText(title);
 	}
}
