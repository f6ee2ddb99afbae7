package com.tornelia.GrandCasino.android.ice;

import android.content.DialogInterface;
import android.os.Handler;

final class DateTimeDialogListener implements DialogInterface.OnClickListener {
   private DateTimeRequestView activity;

   DateTimeDialogListener(DateTimeRequestView activity) {
      this.activity = activity;
   }

   @Override
   public final void onClick(DialogInterface dialog, int which) {
      // which is the chosen list index. It is stored as dayIndex, which DateTimeDisplayUpdater
      // uses to index dayOptions.
      this.activity.dayIndex = which;
      this.activity.handler = new Handler();
      this.activity.handler.post(this.activity.displayRefreshTask);
   }
}
