/*
 * Routes a tap on a main menu card to the matching feature. It logs the access first, then
 * compares the item's type string case-insensitively against a fixed chain of names. The first
 * match builds an intent, usually carrying the guest's language label and often the guest ID, and
 * starts that screen or an external viewer. A type that matches nothing shows a short toast naming
 * the item as unsupported.
 */
package com.tornelia.GrandCasino.android.ice;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Toast;

import com.tornelia.GrandCasino.android.model.HotelLocation;
import com.tornelia.GrandCasino.android.json.MainMenuItem;
import com.tornelia.GrandCasino.android.network.ActivityAccessLogger;
import com.tornelia.GrandCasino.android.network.PartnerViewTracker;
import com.tornelia.GrandCasino.android.network.WebServiceClient;

final class MainMenuItemClickListener implements AdapterView.OnItemClickListener {
	private ICEMain mainActivity = null;

	MainMenuItemClickListener(ICEMain mainActivity) {
		this.mainActivity = mainActivity;
	}
	
	@Override
	public final void onItemClick(AdapterView parent, View v, int position, long id) {
		MainMenuItem menuItem = (MainMenuItem) parent.getItemAtPosition(position);
		// Every tap is logged before dispatch, including taps that end in the unsupported toast.
		ActivityAccessLogger.logActivityAccess (this.mainActivity.getString(R.string.ICS), menuItem.menuTitle, menuItem.menuId, this.mainActivity.guestInfo.value);						
		
		if (menuItem.type.equalsIgnoreCase("Link")) {
			String url = menuItem.link;
			// Link items record a partner view with the item's ID, URL and title before the intent
			// is fired, so the record is made even if opening fails.
			PartnerViewTracker.savePartnerView(menuItem.menuId, url, menuItem.menuTitle, this.mainActivity.getString(R.string.ICS), this.mainActivity.appContext);
			
			// startActivity throws ActivityNotFoundException when no installed app handles the
			// URI; the catch turns any such failure into a toast with the looked-up invalid-URL
			// text.
			try
			 {
				Intent startActivity = new Intent(android.content.Intent.ACTION_VIEW, Uri.parse(url));
				mainActivity.startActivity(startActivity);
			} catch (Exception e) {
				Toast.makeText(this.mainActivity.getApplicationContext(),
						DescriptionLookup.lookupDescription("internet", "invalidURL", null),
						Toast.LENGTH_SHORT).show();
			}
		} else if (menuItem.type.equalsIgnoreCase("Links Menu")) {
			// Link menus open a list screen keyed by the item's menu ID; here and in the other
			// branches the Language extra carries guestInfo.label, not its value.
			Intent startActivity = new Intent(mainActivity, LinkMenuListView.class);
			startActivity.putExtra("title", menuItem.menuTitle);
			startActivity.putExtra("Language", mainActivity.guestInfo.label);
			startActivity.putExtra("linkmenuID", menuItem.menuId);
			startActivity.putExtra("menuID", "00000000-0000-0000-0000-000000000000");
			
			mainActivity.startActivity(startActivity);
		} else if (menuItem.type.equalsIgnoreCase("Hotel Information")) {
			// Hotel information reuses a generic section list, told which service path to call
			// through the URL extra.
			Intent startActivity = new Intent(mainActivity, GenericSectionListView.class);
			startActivity.putExtra("URL", "WSGuestService.asmx/getHotelInfo");
			startActivity.putExtra("Language", mainActivity.guestInfo.label);
			startActivity.putExtra("guestID", mainActivity.guestInfo.value);
			
			mainActivity.startActivity(startActivity);
		} else if (menuItem.type.equalsIgnoreCase("Local Attractions")) {
			// Local attractions and recreation open the same list screen; only the three service
			// paths for menus, info and subsections differ.
			Intent startActivity = new Intent(mainActivity, LocalAttrMenuListView.class);
			startActivity.putExtra("guestID", mainActivity.guestInfo.value);
			startActivity.putExtra("Language", mainActivity.guestInfo.label);
			startActivity.putExtra("MenuFunctionURL", "WSGuestService.asmx/getUserLAMenus");
			startActivity.putExtra("InfoFunctionURL", "WSGuestService.asmx/getLocalAttractionsInfo");
			startActivity.putExtra("SubSectionFunctionURL", "WSGuestService.asmx/getLASectionInfo");
			
			mainActivity.startActivity(startActivity);
		} else if (menuItem.type.equalsIgnoreCase("Recreation")) {
			Intent startActivity = new Intent(mainActivity, LocalAttrMenuListView.class);
			startActivity.putExtra("guestID", mainActivity.guestInfo.value);
			startActivity.putExtra("Language", mainActivity.guestInfo.label);
			startActivity.putExtra("MenuFunctionURL", "WSGuestService.asmx/getUserRecreationMenus");
			startActivity.putExtra("InfoFunctionURL", "WSGuestService.asmx/getRecreationInfo");
			startActivity.putExtra("SubSectionFunctionURL", "WSGuestService.asmx/getRecreationSectionInfo");
			
			mainActivity.startActivity(startActivity);
		} else if (menuItem.type.equalsIgnoreCase("Transportation")) {
			// Transportation and housekeeping each get one menu service path plus the item's
			// title.
			Intent startActivity = new Intent(mainActivity, TransportationSectionListView.class);
			startActivity.putExtra("Language", mainActivity.guestInfo.label);
			startActivity.putExtra("guestID", mainActivity.guestInfo.value);
			startActivity.putExtra("title", menuItem.menuTitle);
			startActivity.putExtra("MenuFunctionURL", "WSTransportationService.asmx/getTransportationSections");
			
			mainActivity.startActivity(startActivity);
		} else if (menuItem.type.equalsIgnoreCase("Housekeeping")) {
			Intent startActivity = new Intent(mainActivity, HouseKeepingMenuListView.class);
			startActivity.putExtra("Language", mainActivity.guestInfo.label);
			startActivity.putExtra("guestID", mainActivity.guestInfo.value);
			startActivity.putExtra("title", menuItem.menuTitle);
			startActivity.putExtra("MenuFunctionURL", "WSHouseKeeping.asmx/getTopMenus");
			
			mainActivity.startActivity(startActivity);
		} else if (menuItem.type.equalsIgnoreCase("Map & Directions")) {
			// The hotel's address comes from a service call on the string-resource base plus a
			// fixed path, sent an empty JSON object; the returned text is parsed into a
			// HotelLocation.
			String uri = this.mainActivity.getString(R.string.ICS) + "WSSystemFunction.asmx/getHotelInfo";
			String hotelInfo = WebServiceClient.postJson(uri, "{}");
			HotelLocation hotelLocation = HotelLocation.parse(hotelInfo);

			// The query has the form number, space, street, comma, city, space, state; each space
			// is then replaced by %20 so the text can sit in a geo URI.
			StringBuilder query = new StringBuilder();
			query.append(hotelLocation.streetNumber);
			query.append(" ");
			query.append(hotelLocation.streetName);
			query.append(",");
			query.append(hotelLocation.city);
			query.append(" ");
			query.append(hotelLocation.state);

			String querystr = query.toString();
			querystr = querystr.replaceAll(" ", "%20");

			// The geo: scheme with 0,0 and a q parameter asks a maps app to search for the address
			// text rather than show fixed coordinates.
			uri = "geo:0,0?q=" + querystr;
			
			Intent intent = new Intent(android.content.Intent.ACTION_VIEW, Uri.parse(uri));
			mainActivity.startActivity(intent);
		} else if (menuItem.type.equalsIgnoreCase("Wake-up Call")) {
			Intent startActivity = new Intent(mainActivity, WakeUpRequestView.class);
			startActivity.putExtra("Language", mainActivity.guestInfo.label);
			mainActivity.startActivity(startActivity);
		} else if (menuItem.type.equalsIgnoreCase("Valet Parking")) {
			// Valet and custom valet open the same request screen; the type under "module" tells
			// it which one, and only the custom variant adds its menu ID.
			Intent startActivity = new Intent(mainActivity, ValetRequestView.class);
			startActivity.putExtra("Language", mainActivity.guestInfo.label);
			startActivity.putExtra("module", menuItem.type);
			mainActivity.startActivity(startActivity);
		} else if (menuItem.type.equalsIgnoreCase("Custom Valet")) {
			Intent startActivity = new Intent(mainActivity, ValetRequestView.class);
			startActivity.putExtra("Language", mainActivity.guestInfo.label);
			startActivity.putExtra("module", menuItem.type);
			startActivity.putExtra("menuID", menuItem.menuId);
			mainActivity.startActivity(startActivity);
		} else if (menuItem.type.equalsIgnoreCase("Concierge")) {
			// Concierge branches pass the type under "Module" with a capital M, unlike the valet
			// branches; extra keys are case-sensitive, so the receiving screen must use this
			// spelling.
			Intent startActivity = new Intent(mainActivity, ConciergeRequestView.class);
			startActivity.putExtra("Language", mainActivity.guestInfo.label);
			startActivity.putExtra("Module", menuItem.type);
			mainActivity.startActivity(startActivity);
		} else if (menuItem.type.equalsIgnoreCase("Custom Concierge")) {
			Intent startActivity = new Intent(mainActivity, ConciergeRequestView.class);
			startActivity.putExtra("Language", mainActivity.guestInfo.label);
			startActivity.putExtra("Module", menuItem.type);
			startActivity.putExtra("menuID", menuItem.menuId);
			mainActivity.startActivity(startActivity);
		} else if (menuItem.type.equalsIgnoreCase("Message")) {
			Intent startActivity = new Intent(mainActivity, MessagesListActivity.class);
			startActivity.putExtra("guestID", mainActivity.guestInfo.value);
			startActivity.putExtra("Language", mainActivity.guestInfo.label);
			startActivity.putExtra("title", menuItem.menuTitle);
			mainActivity.startActivity(startActivity);
		} else if (menuItem.type.equalsIgnoreCase("Video")) {
			// The video URL is handed to the in-app player unchanged.
			String videoUrl = menuItem.video;
			
			Intent intent = new Intent(mainActivity, VideoPlayerActivity.class);
			intent.putExtra("VideoURL", videoUrl);
			mainActivity.startActivity(intent);			
		} else if (menuItem.type.equalsIgnoreCase("Dining")) {
			Intent startActivity = new Intent(mainActivity, DiningSection.class);
			startActivity.putExtra("Language", mainActivity.guestInfo.label);
			startActivity.putExtra("guestID", mainActivity.guestInfo.value);
			startActivity.putExtra("title", menuItem.menuTitle);
			mainActivity.startActivity(startActivity);
		} else if (menuItem.type.equalsIgnoreCase("Site Tour")) {
			Intent startActivity = new Intent(mainActivity, SiteTourRequest.class);
			startActivity.putExtra("Language", mainActivity.guestInfo.label);
			mainActivity.startActivity(startActivity);
		} else {
			// Reached for any type not matched above, including a known name spelled differently.
			Toast.makeText(this.mainActivity,
					menuItem.menuTitle + " is not supported in this version.",
					Toast.LENGTH_SHORT).show();
		}
	}
}
