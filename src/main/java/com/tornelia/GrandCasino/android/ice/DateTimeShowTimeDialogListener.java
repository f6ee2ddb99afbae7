/*
 * On any tap, asks DateTimeRequestView to show its managed dialog with id 0; the day listener uses
 * id 1.
 */
package com.tornelia.GrandCasino.android.ice;

import android.view.View;

final class DateTimeShowTimeDialogListener implements View.OnClickListener {
   private DateTimeRequestView activity;

   DateTimeShowTimeDialogListener(DateTimeRequestView activity) {
      this.activity = activity;
   }

   @Override
   public final void onClick(View view) {
      this.activity.showDialog(0);
   }
}
