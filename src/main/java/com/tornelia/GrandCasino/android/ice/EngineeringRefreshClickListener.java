package com.tornelia.GrandCasino.android.ice;

import android.view.View;

final class EngineeringRefreshClickListener implements View.OnClickListener {
   private EngineeringRequestView activity;

   EngineeringRefreshClickListener(EngineeringRequestView activity) {
      this.activity = activity;
   }

   @Override
   public final void onClick(View view) {
      // Opens the request type dialog on click.
      this.activity.showRequestTypeDialog();
   }
}
