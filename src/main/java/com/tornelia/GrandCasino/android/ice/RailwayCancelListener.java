/*
 * Cancels the dialog whose button was pressed; departureCity and arrivalCity on RailwayRequestView
 * stay unchanged, and updater is not posted.
 */
package com.tornelia.GrandCasino.android.ice;

import android.content.DialogInterface;

final class RailwayCancelListener implements DialogInterface.OnClickListener {
   private RailwayRequestView activity;

   RailwayCancelListener(RailwayRequestView activity) {
      this.activity = activity;
   }

   @Override
   public final void onClick(DialogInterface dialog, int which) {
      dialog.cancel();
   }
}
