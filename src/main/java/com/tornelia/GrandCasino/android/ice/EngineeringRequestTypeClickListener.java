/*
 * Keeps the engineering request screen and passes every click to its showRequestTypeDialog,
 * leaving the dialog's content and result handling to that screen.
 */
package com.tornelia.GrandCasino.android.ice;

import android.view.View;

final class EngineeringRequestTypeClickListener implements View.OnClickListener {
   private EngineeringRequestView activity;

   EngineeringRequestTypeClickListener(EngineeringRequestView activity) {
      this.activity = activity;
   }

   @Override
   public final void onClick(View view) {
      // Opens the request type dialog on click.
      this.activity.showRequestTypeDialog();
   }
}
