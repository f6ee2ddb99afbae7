/*
 * Opens RailwayRequestView's departure dialog on any tap, ignoring which view was clicked; all
 * dialog work is left to the activity.
 */
package com.tornelia.GrandCasino.android.ice;

import android.view.View;

final class RailwayDepartureClickListener implements View.OnClickListener {
   private RailwayRequestView activity;

   RailwayDepartureClickListener(RailwayRequestView activity) {
      this.activity = activity;
   }

   @Override
   public final void onClick(View view) {
      this.activity.showDepartureDialog();
   }
}
