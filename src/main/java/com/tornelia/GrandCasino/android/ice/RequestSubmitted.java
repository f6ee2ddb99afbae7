/*
 * Shows the result page after a request is sent, choosing its texts and buttons from intent
 * extras. For the Restaurant Reservation module it shows either a success view with a return
 * button or a failure view with the server's message and a modify button. Any other module gets
 * the thank-you texts and a return button. The window uses a custom title bar, and the options
 * menu leads home, to feedback or to the message list.
 */
package com.tornelia.GrandCasino.android.ice;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import com.tornelia.GrandCasino.android.json.LanguageInfo;
import com.tornelia.GrandCasino.android.network.GuestUserStorage;

public class RequestSubmitted extends Activity {
    
	private String thankYouTitle1;
	private String thankYouTitle2;
	private String infoModule;
	/**
	 * Defaults to true when the extra is absent; only the restaurant branch reads it.
	 */
	private boolean requestSucceeded;
	private String resultMessage;
	private String restaurantId;
	 
    /** Called when the activity is first created. */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before setContentView, because Android accepts window features only if they
        // are requested before content is added; setTitle depends on this feature.
        requestWindowFeature(Window.FEATURE_CUSTOM_TITLE);
    	infoModule = getIntent().getStringExtra("infoModule");
        requestSucceeded = getIntent().getBooleanExtra("SAVE_RESTAURANT_REQUEST_RESULT", true);
        resultMessage = getIntent().getStringExtra("SAVE_RESTAURANT_REQUEST_MESSAGE");
        restaurantId = getIntent().getStringExtra("SAVE_RESTAURANT_REQUEST_RESTID");
        
        thankYouTitle1 = getIntent().getStringExtra("ThankYouTitle1");
        thankYouTitle2 = getIntent().getStringExtra("ThankYouTitle2");
        
        setContentView(R.layout.request_submitted);
        
       // The thank-you text1 description is used as the window title in every branch.
       setTitle(DescriptionLookup.lookupDescription("thankYou", "text1", null));
        
        // The match ignores case but is otherwise exact, so a null or differently worded module
        // falls to the generic branch.
        if (infoModule != null && infoModule.equalsIgnoreCase("Restaurant Reservation")) {
        	
        	if (requestSucceeded) {
        		// A title passed in the intent wins; the looked-up text is only a fallback.
        		if (thankYouTitle1 == null)
        			thankYouTitle1 = DescriptionLookup.lookupDescription("thankYou", "text1", null);
        		
        		((TextView) findViewById(R.id.submittedText1)).setText(thankYouTitle1);
		        ((TextView) findViewById(R.id.submittedText2)).setText(DescriptionLookup.lookupDescription("thankYou", "text2", null));
		        Button reSubmitRequestOkButton  =(Button)findViewById(R.id.resubmitRequestOkButton);
		    	reSubmitRequestOkButton.setVisibility(View.GONE);
		    	
		    	Button okButton =(Button)findViewById(R.id.requestSubmittedOkButton);
		    	okButton.setVisibility(1);
		    	okButton.setText(DescriptionLookup.lookupDescription("dining", "thankYouPage", "returnButton"));
		    	okButton.setOnClickListener(new RestaurantRequestHomeListener(this));
        	} else {
        		if (thankYouTitle1 == null)
        			thankYouTitle1 = DescriptionLookup.lookupDescription("thankYou", "textError1", null);
        		
        		((TextView) findViewById(R.id.submittedText1)).setText(thankYouTitle1);
        		((TextView) findViewById(R.id.submittedText2)).setText(resultMessage);
		        // On failure the second line shows the server message from the intent, and the OK
		        // button is removed from the layout so only the modify button is offered.
		        Button okButton =(Button)findViewById(R.id.requestSubmittedOkButton);
		    	okButton.setVisibility(View.GONE);
		        
		    	Button reSubmitRequestOkButton =(Button)findViewById(R.id.resubmitRequestOkButton);
		    	reSubmitRequestOkButton.setVisibility(1);
		    	reSubmitRequestOkButton.setText(DescriptionLookup.lookupDescription("resquest", "ModifyBtn", null));
		    	reSubmitRequestOkButton.setOnClickListener(new RequestSubmittedCloseListener(this));
        	}
        } else {
        	if (thankYouTitle1 == null)
    			thankYouTitle1 = DescriptionLookup.lookupDescription("thankYou", "text1", null);
    		
    		((TextView) findViewById(R.id.submittedText1)).setText(thankYouTitle1);
    		
    		if (thankYouTitle2 == null)
    			thankYouTitle2 = DescriptionLookup.lookupDescription("thankYou", "text2", null);
    		
        	((TextView) findViewById(R.id.submittedText2)).setText(thankYouTitle2);
	        Button reSubmitRequestOkButton  =(Button)findViewById(R.id.resubmitRequestOkButton);
	    	reSubmitRequestOkButton.setVisibility(View.GONE);
	    	
	    	Button okButton =(Button)findViewById(R.id.requestSubmittedOkButton);
	    	okButton.setVisibility(1);
	    	okButton.setText(DescriptionLookup.lookupDescription("dining", "thankYouPage", "returnButton"));
	    	okButton.setOnClickListener(new RequestSubmittedHomeListener(this));
        }
    	
    }
    
    
    /**
     * Installs the title_bar layout into the custom title area on each call and writes the text
     * there, so it needs FEATURE_CUSTOM_TITLE to have been requested in onCreate.
     */
    @Override
    public void setTitle(CharSequence title)
    {
        getWindow().setFeatureInt(Window.FEATURE_CUSTOM_TITLE, R.layout.title_bar);
        TextView titleTextView = (TextView) findViewById(R.id.title_bar_text);

        titleTextView.setText(title);
    }
    
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        super.onCreateOptionsMenu(menu);
        MenuInflater inflater = getMenuInflater();
        inflater.inflate(R.menu.menu, menu);
        MenuItem message = menu.findItem(R.id.message);
        // The mailbox label is localised at run time rather than taken from the menu resource.
        message.setTitle(DescriptionLookup.lookupDescription("messageSection", "mailbox", null));
        return true;
    }
 
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
        case R.id.home:
            // CLEAR_TOP removes any activities stacked above an existing ICEMain before it is
            // shown, and finish removes this page too.
            Intent i = new Intent(this, ICEMain.class);
            i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(i);
            finish();
            return true;
        case R.id.feedback:
            Intent feedback = new Intent(this, Feedback.class);
            startActivity(feedback);
            return true;
        case R.id.message:
            Intent message = new Intent(this, MessagesListActivity.class);
            // The message list is given the stored guest id and the default language as extras.
            String guestId = GuestUserStorage.getGuestId(this.getApplicationContext());
            message.putExtra("guestID", guestId);
            String language = LanguageInfo.getDefaultLanguage(this);
            message.putExtra("Language", language);
            startActivity(message);
            return true;
        default:
            // Unhandled items return false, so the menu event is not treated as consumed.
            return false;
        }
    }
}
