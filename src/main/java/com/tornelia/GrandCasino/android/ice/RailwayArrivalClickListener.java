/*
 * Passes a click on the arrival control to the railway screen's showArrivalDialog, keeping no
 * state besides that screen.
 */
package com.tornelia.GrandCasino.android.ice;

import android.view.View;

final class RailwayArrivalClickListener implements View.OnClickListener {
   private RailwayRequestView activity;

   RailwayArrivalClickListener(RailwayRequestView activity) {
      this.activity = activity;
   }

   @Override
   public final void onClick(View view) {
      // Shows the to dialog on click.
      this.activity.showArrivalDialog();
   }
}
