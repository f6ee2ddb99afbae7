/*
 * Builds a details screen for one section. onCreate posts a JSON body with the section id, device
 * id and language to the service path passed in the intent. It parses the reply as a restaurant
 * section or a generic golf/trainer section, depending on infoModule, and fills the title,
 * background image and item list from it. The parsed section stays in info, alongside requestUrl
 * and language, because startRequestActivity reads them later to build the intent for the matching
 * request screen. The request button is shown only when the section reports an action.
 */
package com.tornelia.GrandCasino.android.ice;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;

import com.tornelia.GrandCasino.android.json.GenericSubSection;
import com.tornelia.GrandCasino.android.json.RestaurantSection;
import com.tornelia.GrandCasino.android.network.ImageCache;
import com.tornelia.GrandCasino.android.network.WebServiceClient;

public class SectionDetailsListView extends ICEListViewActivity {

    private String sectionId;
    String infoModule;
    String requestUrl;
    GenericSubSection info;
    
    /**
     * JSON key under which sectionId is sent; it stays "sectionId" unless the intent carries a
     * SectionIDTag extra.
     */
    private String sectionIdTag = "sectionId";

    // Opens the request screen that matches the given module
    static void startRequestActivity(SectionDetailsListView view, String module) {
        // Module names are compared ignoring case; a module matching neither branch starts no
        // activity.
        if (module.equalsIgnoreCase("Restaurant Reservation")) {
            // Every extra comes from the parsed section, so info must be non-null when this runs.
            Intent intent = new Intent(view, RestaurantReservationRequest.class);
            intent.putExtra("Language", view.language);
            intent.putExtra("title", view.info.sectionTitle);
            intent.putExtra("backgroundImage", view.info.backgroundImage);
            intent.putExtra("leadTime", view.info.leadTime);
            intent.putExtra("restaurantID", view.info.sectionId);
            intent.putExtra("restaurantName", view.info.sectionTitle);
            intent.putExtra("infoModule", "Restaurant Reservation");
            view.startActivity(intent);
        } else if (module.equalsIgnoreCase("Golf_Personal Trainer")) {
            // Within the golf/trainer module the button category picks the screen; any category other
            // than "Personal Trainer" opens the golf screen.
            if (view.info.buttonCategory.equalsIgnoreCase("Personal Trainer")) {
                // The trainer and golf screens receive the same three extras; only the target
                // class differs.
                Intent intent = new Intent(view, PersonalTrainerRequest.class);
                intent.putExtra("URL", view.requestUrl);
                intent.putExtra("sectionID", view.info.sectionId);
                intent.putExtra("Language", view.language);
                view.startActivity(intent);
            } else {
                Intent intent = new Intent(view, GolfRequestView.class);
                intent.putExtra("URL", view.requestUrl);
                intent.putExtra("sectionID", view.info.sectionId);
                intent.putExtra("Language", view.language);
                view.startActivity(intent);
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
		// Android requires window features to be requested before setContentView, so this order
		// must stay.
		requestWindowFeature(Window.FEATURE_CUSTOM_TITLE);
		setContentView(R.layout.infopage);

		// Get data from parent
		requestUrl = getIntent().getStringExtra("RequestURL");
		sectionId = getIntent().getStringExtra("SectionID");
		infoModule = getIntent().getStringExtra("infoModule");
		language = getIntent().getStringExtra("Language");
		guestId = getIntent().getStringExtra("guestID");

        String sectionIdVar = getIntent().getStringExtra("SectionIDTag");
        // A null extra keeps the default key, so callers only pass SectionIDTag when the service
        // expects a different name.
        if ( sectionIdVar != null ) { sectionIdTag = getIntent().getStringExtra("SectionIDTag"); }
		
		String url = getString(R.string.ICS) + requestUrl;
		// The body is assembled by hand; with the default key and a section id of 12 it starts
		// {"sectionId":"12","device":"...", followed by the languageId entry.
		String params = "{\"" + sectionIdTag + "\":\"" + sectionId + "\",\"device\":\"" + getString(R.string.deviceId) + "\",\"languageId\":\"" + language + "\"}";
		String response = WebServiceClient.postJson(url, params);
		GenericSubSection sectionInfo = null;
		if ( response != null ) {
			// If infoModule matches neither name, sectionInfo stays null and the screen gets no
			// list content.
			if (infoModule.equalsIgnoreCase("Restaurant Reservation")) {
				sectionInfo = RestaurantSection .parse(response);
			} else if (infoModule.equalsIgnoreCase("Golf_Personal Trainer")) {
				sectionInfo = GenericSubSection .parse(response);
			}

		} else showErrorAndFinish();
		// info is null after a failed request or an unknown module, and every block below checks
		// for that.
		info = sectionInfo;

		if (info != null) {
			setTitle(info.sectionTitle);


			// Get reference to background image and load image from cache
			ImageView detailsBg = (ImageView) findViewById(R.id.infoBgImage);
			// An empty image name skips the cache lookup; a null bitmap leaves the layout's own
			// background in place.
			if (!info.backgroundImage.equalsIgnoreCase("")) {
				Bitmap bitmap = ImageCache.loadBitmap(info.backgroundImage);
				if (bitmap != null) detailsBg.setImageBitmap(bitmap);
			}
			// Get reference to list and assign content adapter
			ListView listView = (ListView) findViewById(R.id.listView1);
			listView.setTextFilterEnabled(true);
			// A transparent cache color hint keeps the background image visible while
			// the list scrolls.
			listView.setCacheColorHint(Color.TRANSPARENT);
			// The adapter shows the parsed itemDetails, and the item listener receives this
			// activity.
			listView.setAdapter(new TextItemAdapter(this, info.itemDetails));
			listView.setOnItemClickListener(new SectionDetailsItemClickListener(this));
		}
		SectionDetailsClickListener requestListener = new SectionDetailsClickListener(this);

		// The button is shown only when ifAction is "1". A null section, a null flag or any other
		// value sets it to GONE, so it also takes no layout space.
		if (info != null && info.ifAction != null) {
			if (info.ifAction.equalsIgnoreCase("1")) {
				Button ifActionButton = (Button) findViewById(R.id.requestOnBtnClick);
				ifActionButton.setText(info.buttonText);
				ifActionButton.setOnClickListener(requestListener);
			} else {
				Button ifActionButton = (Button) findViewById(R.id.requestOnBtnClick);
				ifActionButton.setVisibility(View.GONE);
			}
		} else {
			Button ifActionButton = (Button) findViewById(R.id.requestOnBtnClick);
			ifActionButton.setVisibility(View.GONE);
		}

    }

}
