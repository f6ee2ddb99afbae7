/*
 * Builds the dining menu for a guest. onCreate posts the guest ID, language and device ID to the
 * dining sections service and parses the reply. It keeps the store details in fields and turns the
 * reply into at most two entries, a store entry and an info entry, shown in a ListView with a
 * click listener. With no reply the error path runs and no list is set up.
 */
package com.tornelia.GrandCasino.android.ice;

import android.graphics.Color;
import android.os.Bundle;
import android.view.Window;
import android.widget.ListView;
import android.widget.Toast;

import com.tornelia.GrandCasino.android.json.DiningItem;
import com.tornelia.GrandCasino.android.json.DiningSectionInfo;
import com.tornelia.GrandCasino.android.network.WebServiceClient;

import java.util.ArrayList;

public class DiningSection extends ICEListViewActivity
{
  /**
   * Holds the DiningItem entries given to the list adapter.
   */
  private ArrayList sections;
  String languageId;
  String sectionImage;
  String preOrderSubDescription;
  String storeName;
  String preOrderTitle;
  boolean showOnlyInfo;
  String diningInfoId;
  private String requestGuestId;

  @Override
  protected void onCreate(Bundle savedInstanceState)
  {
    super.onCreate(savedInstanceState);
    // A window feature must be requested before setContentView.
    requestWindowFeature(Window.FEATURE_CUSTOM_TITLE);
    setContentView(R.layout.listlayout);
    this.languageId = getIntent().getStringExtra("Language");
    this.requestGuestId = getIntent().getStringExtra("guestID");
    DiningItem storeSection = new DiningItem();
    DiningItem infoSection = new DiningItem();
    // The JSON body is built by concatenation, so guest G1 and language en give
    // {"GuestId":"G1","languageId":"en","device":...} with the device string from resources.
    String responseString = WebServiceClient.postJson(getString(R.string.ICS) + "WSDiningservice.asmx/getUserDiningSections", "{\"GuestId\":\"" + this.requestGuestId + "\",\"languageId\":\"" + this.languageId + "\",\"device\":\"" + getString(R.string.deviceId) + "\"}");

    ArrayList menuSections;
    if (responseString != null)
    {
      DiningSectionInfo sectionInfo = DiningSectionInfo.parse(responseString);
      storeSection.menuTitle = sectionInfo.sectionTitle;
      storeSection.menuImage = sectionInfo.sectionImage;
      storeSection.systemFunction = "DiningStore";
      this.sectionImage = sectionInfo.sectionImage;
      this.preOrderSubDescription = sectionInfo.preOrderSubDescription;
      this.storeName = sectionInfo.sectionTitle;
      this.preOrderTitle = sectionInfo.preOrderTitle;
      this.diningInfoId = sectionInfo.diningInfoId;
      // showOnlyInfo is true only when the response's showOnlyInfo is exactly "1".
      if (sectionInfo.showOnlyInfo.equalsIgnoreCase("1"))
        this.showOnlyInfo = true;
      else
        this.showOnlyInfo = false;
      infoSection.menuTitle = sectionInfo.restaurantTitle;
      infoSection.menuImage = sectionInfo.restaurantImage;
      infoSection.systemFunction = "DiningInfo";
      menuSections = new ArrayList();
      // An entry is kept only when neither its title nor its image is the literal text null in any
      // case; store comes before info, and if both are dropped the list is empty.
      if ((!storeSection.menuTitle.equalsIgnoreCase("null")) && (!storeSection.menuImage.equalsIgnoreCase("null")))
        menuSections.add(storeSection);
      if ((!infoSection.menuTitle.equalsIgnoreCase("null")) && (!infoSection.menuImage.equalsIgnoreCase("null")))
        menuSections.add(infoSection);

    }
    else {
    	showErrorAndFinish();
    	menuSections = null;
    }
    
    this.sections = menuSections;
    
    String toastMessage;
    // sections is null only after the missing-reply path.
    if (this.sections != null)
    {
      setTitle(getIntent().getStringExtra("title"));
      ListView listView = (ListView)findViewById(R.id.listLayoutListView);
      toastMessage = DescriptionLookup.lookupDescription("errorInfo", "errorNoCards", null);
      // With no entries no adapter is set and a short toast with the errorNoCards text is shown
      // instead; the click listener is still attached.
      if (this.sections.size() > 0)
        listView.setAdapter(new ImageTextListAdapter(this, this.sections));
      else
        Toast.makeText(this.appContext, toastMessage, Toast.LENGTH_SHORT).show();
      listView.setTextFilterEnabled(true);
      listView.setCacheColorHint(Color.TRANSPARENT);
      listView.setOnItemClickListener(new DiningSectionItemClickListener(this));
    }
  }
}
