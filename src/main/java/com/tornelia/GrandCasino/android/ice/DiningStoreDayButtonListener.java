/*
 * Opens the dining store's managed dialog 1; Activity.showDialog creates it through onCreateDialog
 * on first use, then reuses it.
 */
package com.tornelia.GrandCasino.android.ice;

import android.view.View;

final class DiningStoreDayButtonListener implements View.OnClickListener {
   private DiningStore activity;

   DiningStoreDayButtonListener(DiningStore activity) {
      this.activity = activity;
   }

   @Override
   public final void onClick(View view) {
      // Shows managed dialog id 1.
      this.activity.showDialog(1);
   }
}
