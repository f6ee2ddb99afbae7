/*
 * Records the chosen list index as EngineeringRequestView's selectedType, posts updateTask on a
 * new Handler, then cancels the dialog.
 */
package com.tornelia.GrandCasino.android.ice;

import android.content.DialogInterface;
import android.os.Handler;

final class EngineeringDialogClickListener implements DialogInterface.OnClickListener {
   private EngineeringRequestView activity;

   EngineeringDialogClickListener(EngineeringRequestView activity) {
      this.activity = activity;
   }

   @Override
   public final void onClick(DialogInterface dialog, int which) {
      // Set before posting, so updateTask reads the new index.
      this.activity.selectedType = which;
      this.activity.updateHandler = new Handler();
      this.activity.updateHandler.post(this.activity.updateTask);
      dialog.cancel();
   }
}
