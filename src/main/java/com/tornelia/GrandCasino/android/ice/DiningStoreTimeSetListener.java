/*
 * Applies a picked time to DiningStore by setting the hour and minute on selectedDate, keeping
 * them as pickerHour and pickerMinute, and syncing calendar. It then posts refreshTask on a new
 * Handler. Only for slot 0, a time already behind the hotel-adjusted current time calls resetSlot
 * before the refresh.
 */
package com.tornelia.GrandCasino.android.ice;

import android.app.TimePickerDialog;
import android.os.Handler;
import android.util.Log;
import android.widget.TimePicker;

import com.tornelia.GrandCasino.android.network.WebServiceClient;

import java.util.Date;

final class DiningStoreTimeSetListener implements TimePickerDialog.OnTimeSetListener {
   private DiningStore activity;

   DiningStoreTimeSetListener(DiningStore activity) {
      this.activity = activity;
   }

   @Override
   public final void onTimeSet(TimePicker picker, int hour, int minute) {
      Log.e(DiningStore.TAG, "onTimeSet h: " + hour + " m: " + minute);
      this.activity.selectedDate.setHours(hour);
      this.activity.selectedDate.setMinutes(minute);
      this.activity.pickerHour = hour;
      this.activity.pickerMinute = minute;
      // Synced after selectedDate changes, so the search listener's clone of calendar carries the
      // new time.
      this.activity.calendar.setTime(this.activity.selectedDate);
      if(this.activity.slotIndex == 0) {
         if(WebServiceClient.applyTimeOffset(new Date(System.currentTimeMillis()), ICEMain.hotelTimeOffset).getTime().getTime() - this.activity.selectedDate.getTime() > 0L) {
            Log.e(DiningStore.TAG, "Past Search");
            this.activity.resetSlot();
         }

         this.activity.handler = new Handler();
         this.activity.handler.post(this.activity.refreshTask);
      } else {
         // Both branches post refreshTask; only the past-time check differs.
         this.activity.handler = new Handler();
         this.activity.handler.post(this.activity.refreshTask);
      }
   }
}
