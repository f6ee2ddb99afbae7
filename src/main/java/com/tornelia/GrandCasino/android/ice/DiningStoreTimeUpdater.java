/*
 * Redraws DiningStore's labels, showing selectedDate as 12-hour time with AM/PM in US locale and
 * the day label for slotIndex.
 */
package com.tornelia.GrandCasino.android.ice;

import java.text.SimpleDateFormat;
import java.util.Locale;

final class DiningStoreTimeUpdater implements Runnable {
   private DiningStore activity;

   DiningStoreTimeUpdater(DiningStore activity) {
      this.activity = activity;
   }

   @Override
   public final void run() {
      this.activity.timeFormat = new SimpleDateFormat("hh:mm a", Locale.US);
      this.activity.timeView.setText(this.activity.timeFormat.format(this.activity.selectedDate));
      this.activity.timeView.postInvalidate();
      this.activity.dateView.postInvalidate();
      // slotIndex must be a valid index into dayLabels.
      this.activity.dateView.setText(this.activity.dayLabels[this.activity.slotIndex]);
   }
}
