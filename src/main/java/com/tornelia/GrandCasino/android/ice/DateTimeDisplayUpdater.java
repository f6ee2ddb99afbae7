package com.tornelia.GrandCasino.android.ice;

final class DateTimeDisplayUpdater implements Runnable {
   private DateTimeRequestView activity;

   DateTimeDisplayUpdater(DateTimeRequestView activity) {
      this.activity = activity;
   }

   @Override
   public final void run() {
      this.activity.guestTimeBox.setText(this.activity.timeFormat.format(this.activity.selectedDate));
      this.activity.guestTimeBox.postInvalidate();
      // A dayIndex of 0 gives "Today" and any other value gives "Tomorrow". The date box still
      // reads dayOptions[dayIndex], so the index must be valid.
      if(this.activity.dayIndex == 0) {
         this.activity.selectedDay = "Today";
      } else {
         this.activity.selectedDay = "Tomorrow";
      }

      this.activity.guestDateBox.setText(this.activity.dayOptions[this.activity.dayIndex]);
      this.activity.guestDateBox.postInvalidate();
   }
}
