/*
 * Shows the boarding passes already held in TransportationInfo.passBoardingMenus. onCreate reads
 * the title, language and guest id from the intent, then binds the list to an ItemListAdapter and
 * a BoardingPassItemClickListener. No request is made here, so the list reflects whatever that
 * static field holds when the screen opens.
 */
package com.tornelia.GrandCasino.android.ice;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Window;
import android.widget.ListView;

import java.util.ArrayList;

public class BoardingPassListView extends ICEListViewActivity {
    
    private ArrayList boardingPasses;
    
    @Override
	protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature( Window.FEATURE_CUSTOM_TITLE );
        setContentView( R.layout.listlayout );
        Intent inIntent = getIntent();
        setTitle( inIntent.getStringExtra( "title" ) );
        language = inIntent.getStringExtra( "Language" );
        guestId = inIntent.getStringExtra( "guestID" );
        boardingPasses = com.tornelia.GrandCasino.android.json.TransportationInfo.passBoardingMenus;
        // The no-cards alert is shown only when the list is null; a non-null empty list gets
        // neither an adapter nor an alert.
        if (boardingPasses != null) {
            if (boardingPasses.size() != 0) {
                ListView itemsList = (ListView) findViewById( R.id.listLayoutListView );
                itemsList.setAdapter(
                        new ItemListAdapter( this, boardingPasses, false ) );
                itemsList.setTextFilterEnabled( true );
                itemsList.setCacheColorHint( Color.TRANSPARENT );
                itemsList.setOnItemClickListener( new BoardingPassItemClickListener( this ) );
            }
        } else {
            showNoCardsAlert();
        }
    }
}
