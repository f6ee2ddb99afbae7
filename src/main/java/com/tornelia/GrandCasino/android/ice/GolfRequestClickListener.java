package com.tornelia.GrandCasino.android.ice;

import android.view.View;

final class GolfRequestClickListener implements View.OnClickListener {
   private GolfRequestView activity;

   GolfRequestClickListener(GolfRequestView activity) {
      this.activity = activity;
   }

   @Override
   public final void onClick(View view) {
      // Opens the course dialog. The clicked view is ignored.
      GolfRequestView.showCourseTypeDialog(this.activity);
   }
}
