/*
 * Shows the transportation sections as an image-and-text list. onCreate reads the language,
 * service path and guest id from the intent and posts a JSON request to that path. It parses the
 * reply into sections and binds them to the list with a click listener. An empty list shows an
 * alert instead, and a failed request shows an error and finishes.
 */
package com.tornelia.GrandCasino.android.ice;

import android.graphics.Color;
import android.os.Bundle;
import android.view.Window;
import android.widget.ListView;

import java.util.ArrayList;

/**
 * Handles rendering of the transportation section list.
 */
public class TransportationSectionListView extends com.tornelia.GrandCasino.android.ice.ICEListViewActivity {

  private String menuFunctionUrl;
  /**
   * Raw list of parsed sections, null when the request returned nothing.
   */
  private ArrayList sectionList;

  com.tornelia.GrandCasino.android.json.DiningItem selectedItem;

  @Override
  public void onCreate( Bundle savedInstanceState ) {
    super.onCreate( savedInstanceState );

    // requestWindowFeature must run before setContentView; Android throws if a window feature is
    // requested after content is added.
    requestWindowFeature( Window.FEATURE_CUSTOM_TITLE );
    setContentView( R.layout.listlayout );

    // Pull out the parameters from the intent.
    language = getIntent( ).getStringExtra( "Language" );
    menuFunctionUrl = getIntent( ).getStringExtra( "MenuFunctionURL" );
    guestId = getIntent( ).getStringExtra( "guestID" );

    // Call the WS and obtain the collection of sections
    String requestUri = getString( R.string.ICS ) + menuFunctionUrl;
    String requestBody = "{\"languageId\":\"" + language +
        "\",\"device\":\"" + getString( R.string.deviceId ) + "\"}";
    String responseBody = com.tornelia.GrandCasino.android.network.WebServiceClient.postJson( requestUri,
        requestBody );
    if ( responseBody != null ) {
      sectionList = com.tornelia.GrandCasino.android.json.SectionItem.parse( responseBody );
    } else {
      // sectionList is set to null here so the binding block below is skipped.
      showErrorAndFinish( );
      sectionList = null;
    }

    if ( sectionList != null ) {
      // Adjust the title
      if ( sectionList.size( ) != 0 ) {
        setTitle( getIntent( ).getStringExtra( "title" ) );

        // Bind the section list to the list view
        ListView listView = (ListView) findViewById( R.id.listLayoutListView );
        listView.setAdapter( new ImageTextListAdapter( TransportationSectionListView.this, sectionList ) );
        listView.setTextFilterEnabled( true );
        listView.setCacheColorHint( Color.TRANSPARENT );
        listView.setOnItemClickListener( new TransportationItemClickListener( TransportationSectionListView.this ) );
      } else {
        showNoCardsAlert( );
      }
    }
  }
}
