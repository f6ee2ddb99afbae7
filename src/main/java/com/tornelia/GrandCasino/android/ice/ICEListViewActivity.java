/*
 * Abstract base for the list screens, holding the language, guest id and application context they
 * share. onCreate reads the guest id and context before the platform's onCreate runs; subclasses
 * set the language themselves. It offers a no-cards alert, an error toast that finishes the
 * screen, and a way to open a URL through an ACTION_VIEW Intent after recording the visit with
 * PartnerViewTracker. It also supplies the options menu and a setTitle that needs
 * FEATURE_CUSTOM_TITLE requested before setContentView.
 */
package com.tornelia.GrandCasino.android.ice;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.Window;
import android.widget.TextView;
import android.widget.Toast;

import com.tornelia.GrandCasino.android.json.LanguageInfo;
import com.tornelia.GrandCasino.android.network.PartnerViewTracker;
import com.tornelia.GrandCasino.android.network.WebServiceClient;

public abstract class ICEListViewActivity extends Activity {
	protected String language;
	protected String guestId;
	protected Context appContext;
	
	/**
	 * The alert cannot be dismissed with the back key, so its single button, handled by
	 * ICEListCancelListener, is the only way to close it.
	 */
	public final void showNoCardsAlert()
	{
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setMessage(DescriptionLookup.lookupDescription("errorInfo", "errorNoCards", null))
			   .setCancelable(false)
			   .setPositiveButton(DescriptionLookup.lookupDescription("errorInfo", "AlertOtherBtnTitle", null), new ICEListCancelListener(this));
		AlertDialog dialog = builder.create();
		dialog.show();
	}
	
	public final void openUrl(String type, String url, String errorMessage)
	{
		// The visit is recorded before the launch, so it is saved even when the URL cannot be
		// opened. appContext must already have been set by onCreate.
		PartnerViewTracker.savePartnerView(type, url, errorMessage, this.getString(R.string.ICS), this.appContext);
		
		// Any exception from parsing the URL or starting the Intent, such as no app handling it,
		// shows the localized invalid-URL toast instead.
		try
		{
			Intent browseIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
			this.startActivity(browseIntent);
		}
		catch (Exception ex)
		{
			Toast.makeText(this.getApplicationContext(), DescriptionLookup.lookupDescription("internet", "invalidURL", null), Toast.LENGTH_SHORT).show();
		}
	}
	
	/**
	 * finish only schedules the close, so the caller's remaining code still runs and has to check
	 * its own state.
	 */
	public final void showErrorAndFinish()
	{
		Toast alertToast = Toast.makeText(this, WebServiceClient.getErrorMessage(), Toast.LENGTH_LONG);
		alertToast.show();
		this.finish();
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
	    // Both fields are set before super.onCreate. Subclasses read guestId again from the same
	    // extra.
	    this.guestId = this.getIntent().getStringExtra("guestID");
	    this.appContext = this.getApplicationContext();
	    
	    super.onCreate(savedInstanceState);
	}
	
	@Override
    public boolean onCreateOptionsMenu(Menu menu) {
        super.onCreateOptionsMenu(menu);
        MenuInflater inflater = getMenuInflater();
        inflater.inflate(R.menu.menu, menu);
        menu.findItem(R.id.message).setTitle(DescriptionLookup.lookupDescription("messageSection", "mailbox", null));
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle item selection
        switch (item.getItemId()) {
            // FLAG_ACTIVITY_CLEAR_TOP removes any screens above an existing ICEMain, and finish
            // closes this list in either case.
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
                // The mailbox gets the guestId read in onCreate, which is null when the Intent had
                // no guestID extra.
                messageListIntent.putExtra("guestID", this.guestId);
                messageListIntent.putExtra("Language", LanguageInfo.getDefaultLanguage(this));
	           	startActivity(messageListIntent);
	           	return true;
            default:
                return false;
        }
	}
    
    /**
     * Installs the title_bar layout as the custom title and sets its text. Subclasses must request
     * FEATURE_CUSTOM_TITLE before setContentView for this to work.
     */
    @Override
	public void setTitle(CharSequence title){
		Window window = getWindow();
		window.setFeatureInt(Window.FEATURE_CUSTOM_TITLE, R.layout.title_bar);
		TextView titleText = (TextView) findViewById(R.id.title_bar_text);
		titleText.setText(title);
	}
}
