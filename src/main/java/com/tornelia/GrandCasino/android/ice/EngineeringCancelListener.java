/*
 * Cancels the dialog whose button was pressed; EngineeringRequestView's selected type and cached
 * text stay unchanged, and nothing is posted.
 */
package com.tornelia.GrandCasino.android.ice;

import android.content.DialogInterface;

final class EngineeringCancelListener implements DialogInterface.OnClickListener {
   private EngineeringRequestView activity;

   EngineeringCancelListener(EngineeringRequestView activity) {
      this.activity = activity;
   }

   @Override
   public final void onClick(DialogInterface dialog, int which) {
      dialog.cancel();
   }
}
