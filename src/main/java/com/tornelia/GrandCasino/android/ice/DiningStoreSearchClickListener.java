package com.tornelia.GrandCasino.android.ice;

import android.content.Intent;
import android.view.View;

import com.tornelia.GrandCasino.android.network.WebServiceClient;

import java.util.Calendar;

final class DiningStoreSearchClickListener implements View.OnClickListener {
   private DiningStore activity;

   DiningStoreSearchClickListener(DiningStore activity) {
      this.activity = activity;
   }

   @Override
   public final void onClick(View view) {
      Calendar calendar = (Calendar)this.activity.calendar.clone();
      if(this.activity.slotIndex == 1) {
         // Slot 1 moves the search one day forward, on a copy.
         calendar.add(Calendar.DATE, 1);
      }

      // The UTC string is kept in utcRequestTime and sent as "datetime", together with the same
      // instant in milliseconds.
      DiningStore.utcRequestTime = WebServiceClient.formatUtcRequestTime(calendar);
      Intent intent = new Intent(this.activity, DiningStoreTopMenus.class);
      intent.putExtra("Title", this.activity.sectionTitle);
      intent.putExtra("Language", this.activity.language);
      intent.putExtra("datetime", DiningStore.utcRequestTime);
      intent.putExtra("timeMs", calendar.getTimeInMillis());
      this.activity.startActivity(intent);
   }
}
