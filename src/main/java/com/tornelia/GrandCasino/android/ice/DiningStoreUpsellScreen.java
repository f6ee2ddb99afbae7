/*
 * Offers upsell categories before checkout. onCreate takes the category of each cart key in
 * DiningStoreItemByMenu as the names to exclude and reads the cart data from the intent. It calls
 * loadUpsellCategories, which waits for the getUpSellCategories service. removeExcluded drops
 * categories already in the cart, buildSummary writes the info text, and buildLayout lays out a
 * grid of two buttons per row inside the scroll view. Each button's listener gets its position in
 * the filtered upsellCategories list, so the list must not change after the layout is built. The
 * no-thanks button hands control to the checkout listener.
 */
package com.tornelia.GrandCasino.android.ice;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.tornelia.GrandCasino.android.model.Contact;
import com.tornelia.GrandCasino.android.model.SessionInfo;
import com.tornelia.GrandCasino.android.network.GuestUserStorage;
import com.tornelia.GrandCasino.android.network.ImageCache;
import com.tornelia.GrandCasino.android.network.WebServiceClient;
import com.tornelia.GrandCasino.android.json.LanguageInfo;

public class DiningStoreUpsellScreen extends Activity {
	
	private TextView infoText;
	private ScrollView scrollView;
	private Button noThanksButton;
	ArrayList upsellCategories;
	private RelativeLayout container;
	private TableLayout table;
	/**
	 * Holds the table row being filled while buildLayout places the item views.
	 */
	private TableRow row;
	private View itemView;
	
	SessionInfo cartData;
	
	/**
	 * Filled in the same order as upsellCategories, so entry i is the button for category i.
	 */
	private ArrayList itemViews = new ArrayList();
	private String categoryDescription1 = DescriptionLookup.lookupDescription("dining", "categoryDes1", null);
	private String categoryDescription2 = DescriptionLookup.lookupDescription("dining", "categoryDes2", null);
	private String noCardsMessage = DescriptionLookup.lookupDescription("errorInfo", "errorNoCards", null);
    private String summaryText = null;
    /**
     * Filled in onCreate from the cart before removeExcluded reads it.
     */
    private ArrayList excludedNames = null;
    
	/**
	 * Joins the names with ", " between the two descriptions. For example, with "A" and "B" as the
	 * descriptions and the names Steak and Wine: "A " becomes "A Steak, " and then "A Steak, Wine,
	 * ", and the end gives "A Steak, Wine,  B".
	 */
	private void buildSummary(){
		
		summaryText = this.categoryDescription1 + " ";
		
		Contact category = null;
		if (upsellCategories.size() > 0) {
			
			for (int i=0; i < upsellCategories.size(); i++) {
				category = (Contact) upsellCategories.get(i);
	            summaryText += category.getName() + ", ";
	        }
			
			summaryText += " "+ categoryDescription2;
		}

	}
	/**
	 * Names are compared case-insensitively against every cart item category. Matching entries are
	 * removed from upsellCategories in place. Both lists must be filled first, as onCreate does.
	 */
	private void removeExcluded(){
		
		
		//loop over excludedNames list and remove any matching names from upsellCategories list
		for(int j=0;j<this.excludedNames.size();j++){
			
			for(int i=0;i<upsellCategories.size();i++){
				
				// The cart category is turned into a String with toString before it is compared
				// with the category name.
				if(((Contact)upsellCategories.get(i)).getName().equalsIgnoreCase(this.excludedNames.get(j).toString())){
					
					this.upsellCategories.remove(i);
					
				}
				
			}
			
		}
	}
	/**
	 * Must run after removeExcluded and after onCreate has set scrollView, because the buttons are
	 * indexed by the filtered list.
	 */
	private void buildLayout() {		
		
		RelativeLayout.LayoutParams rlScrollView = new RelativeLayout.LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT);
		rlScrollView.addRule(RelativeLayout.ALIGN_PARENT_TOP);
		rlScrollView.addRule(RelativeLayout.ALIGN_LEFT);
		
		RelativeLayout.LayoutParams rlContainer = new RelativeLayout.LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT);
		rlContainer.addRule(RelativeLayout.CENTER_HORIZONTAL);
		
		container = new RelativeLayout(this);
		container.setGravity(Gravity.CENTER_HORIZONTAL);
		container.setLayoutParams(rlContainer);
		
		RelativeLayout.LayoutParams rlInfoText = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		rlInfoText.addRule(RelativeLayout.ALIGN_PARENT_TOP);
		rlInfoText.addRule(RelativeLayout.ALIGN_LEFT);
		
		RelativeLayout.LayoutParams rlNoThanks = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		rlNoThanks.addRule(RelativeLayout.RIGHT_OF, 101);
		rlNoThanks.addRule(RelativeLayout.ALIGN_PARENT_TOP);
		
		RelativeLayout.LayoutParams tlTable = new RelativeLayout.LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT);
		tlTable.addRule(RelativeLayout.CENTER_HORIZONTAL);
		tlTable.addRule(RelativeLayout.BELOW, 101);
		
		
		
		table = new TableLayout(this);
		table.setGravity(Gravity.CENTER_HORIZONTAL);
		
		table.setLayoutParams(tlTable);
		// Lets the columns shrink so two buttons fit across the screen width.
		table.setShrinkAllColumns(true);
	
		for (int i=0; i < upsellCategories.size(); i++) {
			itemView = LayoutInflater.from(this).inflate(R.layout.item_button, null);
		
			((ImageView)itemView.findViewById(R.id.item_img)).setImageBitmap(ImageCache.loadBitmap(((Contact)upsellCategories.get(i)).getImageUrl()));
			
		((TextView)itemView.findViewById(R.id.item_name)).setText(((Contact)upsellCategories.get(i)).getName());
			// The view id and the listener's index are both i, which ties a tap back to
			// upsellCategories.get(i).
			itemView.setId(i);
			itemView.setOnClickListener(new UpsellItemClickListener(DiningStoreUpsellScreen.this, i));
			
			itemViews.add(itemView);
			
		}

		// two item views per table row; a lone last item is stretched across the row
		for(int i = 0; i<itemViews.size();i++){
			
			// For example, with three views: i=0 starts a row, i=1 joins it, and i=2 is last and
			// even, so it gets a new row and full-width params with weight 1. Five views give rows
			// of 2, 2 and 1.
			if(i == (itemViews.size()-1) && (i % 2 == 0)){
				
				Log.i("last element", "" +i );
				row = new TableRow(this);
				
				TableRow.LayoutParams tlRow = new TableRow.LayoutParams();
				tlRow.width = LayoutParams.MATCH_PARENT;
				tlRow.height = LayoutParams.WRAP_CONTENT;
				
				tlRow.weight = 1f;
				tlRow.gravity = Gravity.CENTER_HORIZONTAL;
				
				((View)itemViews.get(i)).setLayoutParams(tlRow);
				table.addView(row);
				
			}
				
			else if( (i % 2) == 0){
				
				Log.i("even elements", "" +i );
				row = new TableRow(this);
				row.setGravity(Gravity.CENTER_HORIZONTAL);
				table.addView(row);
				
			}
				
				
			// row is never null here, because i=0 is even and always creates a row before the
			// first add.
			row.addView((View)itemViews.get(i));
		}
		
		container.addView(table);
		
		// A ScrollView accepts only one direct child, so this method can run only once per screen.
		scrollView.addView(container);
	}
	
	private ArrayList loadUpsellCategories () {
		// The language comes from the static session that DiningStoreTopMenus fills in its
		// onCreate.
		String params = "{\"languageId\":\""+DiningStoreTopMenus.sharedSession.getLanguageId()+"\",\"device\":\""+getString(R.string.deviceId)+"\"}";     
		String requestUrl = getString(R.string.ICS)+"WSDiningservice.asmx/getUpSellCategories";
		String jsonText = WebServiceClient.postJson(requestUrl, params);
		upsellCategories = new ArrayList();
		// A null response returns an empty list without a toast, and onCreate then shows
		// noCardsMessage instead.
		if (jsonText == null) {
			return upsellCategories;
		}
		try {
			JSONObject rootObject = new JSONObject(jsonText);
			JSONArray categoryArray = rootObject.getJSONArray("d");
			
			summaryText = this.categoryDescription1 + " ";
			
					// CategoryId, CategoryName and CategoryImage must all be present, or getString
					// throws and parsing stops with the categories read so far.
					for (int i = 0; i < categoryArray.length(); i++) {
						Contact contact = new Contact();
						contact.setId(categoryArray.getJSONObject(i).getString("CategoryId"));
						contact.setName(categoryArray.getJSONObject(i).getString("CategoryName"));
						contact.setImageUrl(categoryArray.getJSONObject(i).getString("CategoryImage"));

						upsellCategories.add(contact);
						
					}
					
	    } 
		
		catch (JSONException e) {
			e.printStackTrace();
			Toast.makeText(this, WebServiceClient.getErrorMessage(),	Toast.LENGTH_LONG).show();
		    // finish does not stop onCreate: the list returned so far is still filtered and may
		    // still be laid out.
		    this.finish();
		}

		return upsellCategories;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		setContentView(R.layout.upsell);
		super.onCreate(savedInstanceState);
		
		infoText = (TextView) findViewById(R.id.upgradeInfo);
		scrollView = (ScrollView) findViewById(R.id.upgrade);
		noThanksButton = (Button) findViewById(R.id.noThanksSubmit);
		findViewById(R.id.ll_selected).setVisibility(View.GONE);
		// The no-thanks button gets its listener before any categories load, so it works even when
		// none are shown.
		noThanksButton.setOnClickListener(new UpsellCheckoutListener(DiningStoreUpsellScreen.this));	
		HashMap map = DiningStoreItemByMenu.cartItems;
		this.excludedNames = new ArrayList();
		
		// Cart keys are SessionInfo items, and their categories become the exclusion list used by
		// removeExcluded.
		Iterator iterator = map.entrySet().iterator();
		 
		while(iterator.hasNext()) {
		   Map.Entry pairs = (Map.Entry)iterator.next();
		   SessionInfo info = (SessionInfo) pairs.getKey();
		   // Each cart key's category is added once per entry, so duplicates are possible and
		   // harmless for the name match.
		   this.excludedNames.add(info.getCategory());
		   	   
		}
		Bundle extras = getIntent().getExtras();
		// The launching intent must put a SessionInfo under "DiningCartData".
		cartData = (SessionInfo) extras.get("DiningCartData");
		upsellCategories = loadUpsellCategories();
		// Exclusion runs before the summary and the layout, so both show only the categories that
		// remain, with matching indexes.
		this.removeExcluded();
		this.buildSummary();
		// The grid and summary appear only when at least one category remains after exclusion.
		if(this.upsellCategories.size()>0){
        buildLayout();

		infoText.setText(this.summaryText);
		}
		else
			Toast.makeText(this, this.noCardsMessage,Toast.LENGTH_SHORT).show();
	}
	
	@Override
	public boolean onCreateOptionsMenu(android.view.Menu menu){
		super.onCreateOptionsMenu(menu);
		
		getMenuInflater().inflate(R.menu.menu, menu);
		final MenuItem messageItem = menu.findItem(R.id.message);
		messageItem.setTitle(DescriptionLookup.lookupDescription("messageSection", "mailbox",null));
	
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		boolean retVal = true;

		switch (item.getItemId()) {
		case R.id.home:
			Intent home = new Intent(this, ICEMain.class);
			// CLEAR_TOP returns to an existing ICEMain and drops the screens above it, and finish
			// closes this one.
			home.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			startActivity(home);
			finish();
			break;
		case R.id.feedback:
			Intent feedback = new Intent(this, Feedback.class);
			startActivity(feedback);
			break;
		case R.id.message:
			Intent message = new Intent(this, MessagesListActivity.class);
			message.putExtra("guestID", GuestUserStorage.getGuestId(this.getApplicationContext()));
			message.putExtra("Language", LanguageInfo.getDefaultLanguage(this));
			this.startActivity(message);
			break;
		default:
			// Returning false leaves unknown menu items to the system.
			retVal = false;
		}

		return retVal;
	}

}
