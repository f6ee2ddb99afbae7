/*
 * On any tap, asks DateTimeRequestView to show its managed dialog with id 1; the time listener
 * uses id 0.
 */
package com.tornelia.GrandCasino.android.ice;

import android.view.View;

final class DateTimeShowDayDialogListener implements View.OnClickListener {
   private DateTimeRequestView activity;

   DateTimeShowDayDialogListener(DateTimeRequestView activity) {
      this.activity = activity;
   }

   @Override
   public final void onClick(View view) {
      this.activity.showDialog(1);
   }
}
