package com.tornelia.GrandCasino.android.ice;

import android.view.View;

final class RailwaySubmitClickListener implements View.OnClickListener {
   private RailwayRequestView activity;

   RailwaySubmitClickListener(RailwayRequestView activity) {
      this.activity = activity;
   }

   @Override
   public final void onClick(View view) {
      // Shows the to dialog on click.
      this.activity.showArrivalDialog();
   }
}
