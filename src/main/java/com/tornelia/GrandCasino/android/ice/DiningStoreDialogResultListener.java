/*
 * Stores the slot chosen in the DiningStore list dialog as slotIndex, resets it if slot 0 is
 * already in the past, then posts refreshTask on a new Handler.
 */
package com.tornelia.GrandCasino.android.ice;

import android.content.DialogInterface;
import android.os.Handler;
import android.util.Log;

import com.tornelia.GrandCasino.android.network.WebServiceClient;

import java.util.Date;

final class DiningStoreDialogResultListener implements DialogInterface.OnClickListener {
   private DiningStore activity;

   DiningStoreDialogResultListener(DiningStore activity) {
      this.activity = activity;
   }

   @Override
   public final void onClick(DialogInterface dialog, int which) {
      this.activity.slotIndex = which;
      // Hotel-adjusted now minus selectedDate: a positive gap means the chosen time has passed.
      // Slot 1 skips this check.
      if(this.activity.slotIndex == 0 && WebServiceClient.applyTimeOffset(new Date(System.currentTimeMillis()), ICEMain.hotelTimeOffset).getTime().getTime() - this.activity.selectedDate.getTime() > 0L) {
         Log.e(DiningStore.TAG, "Past Search");
         this.activity.resetSlot();
      }

      this.activity.handler = new Handler();
      this.activity.handler.post(this.activity.refreshTask);
   }
}
