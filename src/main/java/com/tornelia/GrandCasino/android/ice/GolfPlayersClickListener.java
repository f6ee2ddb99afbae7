/*
 * Opens GolfRequestView's golf player dialog on any tap; the clicked view is not used.
 */
package com.tornelia.GrandCasino.android.ice;

import android.view.View;

final class GolfPlayersClickListener implements View.OnClickListener {
   private GolfRequestView activity;

   GolfPlayersClickListener(GolfRequestView activity) {
      this.activity = activity;
   }

   @Override
   public final void onClick(View view) {
      this.activity.showGolfPlayerDialog();
   }
}
