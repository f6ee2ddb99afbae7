/*
 * Shows a page of HTML passed in the launching Intent, under a custom title bar that shows the
 * Intent's title. onCreate turns special characters into HTML entities and wraps the text in a
 * body element with a colour rule from the app's resources. It then hands the result to a WebView
 * with JavaScript off. The options menu offers the same home, feedback and mailbox actions as the
 * list screens. setTitle depends on onCreate requesting the custom title feature before
 * setContentView.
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

public class GenericWebView extends Activity {
	private WebView webView;
	private String html;
	private StringBuffer htmlBuffer;
	private String title;
	
	@Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The custom title feature has to be requested before setContentView. The overridden
        // setTitle, called a few lines below, fills the bar this creates.
        requestWindowFeature(Window.FEATURE_CUSTOM_TITLE);
        setContentView(R.layout.web_layout);
        Context appContext = getApplicationContext();
        title = getIntent().getStringExtra("Title");
        setTitle(title);
        // A raw '%' is replaced first so that, in the URL-style data later given to loadData, it
        // cannot be read as the start of a %XX escape. For example, 50% becomes 50&#37;, is sent
        // as 50&%2337; and is shown again as 50%.
        html = getIntent().getStringExtra("HTML");
        
        //Entity Conversion
        html = html.replace("%", "&#37;");
        html = html.replace("'", "&#39;");//single quote
        html = html.replace("…", "&#8230;");//elipses
        html = html.replace("“", "&ldquo;");
        html = html.replace("”", "&rdquo;");
        html = html.replace("’", "&rsquo;");
        html = html.replace("‘", "&lsquo;");
        html = html.replace("–", "&ndash;");//dash
        html = html.replace("é", "&#233;");//é
        html = html.replace("è", "&#232;");//è
        html = html.replace("í", "&#237;");//í
        html = html.replace("ó", "&#243;");//ó
        html = html.replace("ú", "&#250;");//ú
        html = html.replace("á", "&#225;");//á
        html = html.replace("ñ", "&#241;");//ñ
        html = html.replace("É", "&#201;");//É
        html = html.replace("È", "&#200;");//È
        html = html.replace("Í", "&#205;");//Í
        html = html.replace("Ó", "&#211;");//Ó
        html = html.replace("Ú", "&#218;");//Ú
        html = html.replace("Á", "&#193;");//Á
        html = html.replace("Ç", "&#199;");//Ç
        html = html.replace("•", "&#8226;");// •
        html = html.replace("®", "&#174;");// ®
        html = html.replace("©", "&#169;");// ©
        html = html.replace("™", "&trade;");// ™
        html = html.replace("℠", "&#8480;");// ℠
        html = html.replace("½", "&#189;");// ½
        htmlBuffer = new StringBuffer(html);
        
        //This is adding the text colour style and the body tags to the stringBuffer
        // the colour is ARGB; the first two hex digits (alpha) are dropped
        String rgb = Integer.toHexString(appContext.getResources().getColor(R.color.WebViewTextColor)).substring(2);
        // The colour rule goes before the body text and the closing body tag after it. For
        // example, a colour of 0xFF336699 gives the hex string ff336699, so rgb is 336699 and the
        // rule reads color:#336699.
        htmlBuffer.insert(0, "<style>body {color:#" + rgb + ";}</style></head><body>");
        htmlBuffer.append("</body>");
        webView = (WebView)findViewById(R.id.webView);
        // Scripts inside the passed HTML do not run.
        webView.getSettings().setJavaScriptEnabled(false);
        // loadData reads the page as a URL, where '#' would start a fragment and cut the page off,
        // so each '#' (the colour, the numeric entities) is sent as %23.
        webView.loadData(htmlBuffer.toString().replace("#", "%23"), "text/html", null);
        // A transparent background lets the layout behind the WebView show through the page.
        webView.setBackgroundColor(Color.TRANSPARENT);
    }
    /**
     * Inflates the shared menu and retitles the mailbox item with localized text from
     * DescriptionLookup. Returning true lets the menu be shown.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        super.onCreateOptionsMenu(menu);
        MenuInflater inflater = getMenuInflater();
        inflater.inflate(R.menu.menu, menu);
        menu.findItem(R.id.message).setTitle(DescriptionLookup.lookupDescription("messageSection", "mailbox", null));
        return true;
    }

    /**
     * Home starts ICEMain with FLAG_ACTIVITY_CLEAR_TOP, so if ICEMain is already in the task the
     * screens above it are removed, and finish closes this one either way. The mailbox item passes
     * the stored guest id and the default language to MessagesListActivity. Unknown items return
     * false so the framework can handle them.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle item selection
        switch (item.getItemId()) {
            case R.id.home:

            	//Return to the main screen, clearing the activities above it
            	Intent intent = new Intent(this, ICEMain.class);
            	intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            	startActivity(intent);
            	finish();
            	return true;
            case R.id.feedback:
                Intent feedbackIntent = new Intent(this, com.tornelia.GrandCasino.android.ice.Feedback.class);        	       
                startActivity(feedbackIntent);
                return true;
            case R.id.message:
                Intent messageListIntent = new Intent(this, MessagesListActivity.class);
                messageListIntent.putExtra("guestID", GuestUserStorage.getGuestId(this.getApplicationContext()));
                messageListIntent.putExtra("Language", LanguageInfo.getDefaultLanguage(this));
	           	startActivity(messageListIntent);
	           	return true;
            default:
                return false;
        }
	}
    /**
     * Installs the title_bar layout as the custom title and writes the text into it. This works
     * only in a window that requested FEATURE_CUSTOM_TITLE before its content view was set, as
     * onCreate does.
     */
    @Override
	public void setTitle(CharSequence title){
		Window window = getWindow();
		window.setFeatureInt(Window.FEATURE_CUSTOM_TITLE, R.layout.title_bar);
		TextView titleText = (TextView) findViewById(R.id.title_bar_text);
		titleText.setText(title);
	}
}
