/*
 * Handles a tap on the air transportation menu list by storing the tapped DiningItem on the
 * activity and logging the access with the guest id. When the item's menu id is "boarding" (case
 * ignored), it then opens BoardingPassListView with the language, guest id and title.
 */
package com.tornelia.GrandCasino.android.ice;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.tornelia.GrandCasino.android.json.DiningItem;
import com.tornelia.GrandCasino.android.network.ActivityAccessLogger;
import com.tornelia.GrandCasino.android.network.GuestUserStorage;

final class AirTransportationItemClickListener implements AdapterView.OnItemClickListener {
   private AirTransportationMenuListView activity;

   AirTransportationItemClickListener(AirTransportationMenuListView activity) {
      this.activity = activity;
   }

   @Override
   public final void onItemClick(AdapterView parent, View view, int position, long id) {
      // Stored on the activity first, because the log call and both id checks below read it from
      // there.
      this.activity.menuItem = (DiningItem)parent.getItemAtPosition(position);
      ActivityAccessLogger.logActivityAccess(this.activity.getString(R.string.ICS), this.activity.menuItem.menuTitle, this.activity.menuItem.menuId, GuestUserStorage.getGuestId(this.activity.appContext));
      // An "arrival" id stops after the log, and so does any id other than "arrival" or
      // "boarding".
      if(this.activity.menuItem.menuId.equalsIgnoreCase("arrival")) {
         return;
      } else {
         if(this.activity.menuItem.menuId.equalsIgnoreCase("boarding")) {
            Intent intent = new Intent(this.activity, BoardingPassListView.class);
            intent.putExtra("Language", this.activity.language);
            intent.putExtra("guestID", this.activity.guestId);
            intent.putExtra("title", this.activity.menuItem.menuTitle);
            this.activity.startActivity(intent);
            return;
         }

      }
   }
}
