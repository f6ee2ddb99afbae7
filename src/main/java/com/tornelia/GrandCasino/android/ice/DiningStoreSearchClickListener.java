package com.tornelia.GrandCasino.android.ice;

import android.content.Intent;
import android.view.View;

import com.tornelia.GrandCasino.android.network.WebServiceClient;

final class DiningStoreSearchClickListener implements View.OnClickListener {
   private DiningStore activity;

   DiningStoreSearchClickListener(DiningStore activity) {
      this.activity = activity;
   }

   @Override
   public final void onClick(View view) {
      if(this.activity.slotIndex == 1) {
         // Field 5 is Calendar.DATE, so slot 1 moves the search one day forward. roll changes only
         // that field.
         this.activity.calendar.roll(5, 1);
      }

      // The UTC string is kept in lastStatus and sent as "datetime", together with the same
      // instant in milliseconds.
      DiningStore.lastStatus = WebServiceClient.formatUtcRequestTime(this.activity.calendar);
      String message = "Sending utcTime: " + DiningStore.lastStatus;
      Intent intent = new Intent(this.activity, DiningStoreTopMenus.class);
      intent.putExtra("Title", this.activity.sectionTitle);
      intent.putExtra("Language", this.activity.language);
      intent.putExtra("datetime", DiningStore.lastStatus);
      intent.putExtra("timeMs", this.activity.calendar.getTimeInMillis());
      this.activity.startActivity(intent);
   }
}
