/*
 * Opens the same managed dialog 1 as DiningStoreDayButtonListener, so either listener can be bound
 * to a day control.
 */
package com.tornelia.GrandCasino.android.ice;

import android.view.View;

final class DiningStoreDayDialogButtonListener implements View.OnClickListener {
   private DiningStore activity;

   DiningStoreDayDialogButtonListener(DiningStore activity) {
      this.activity = activity;
   }

   @Override
   public final void onClick(View view) {
      // Shows managed dialog id 1.
      this.activity.showDialog(1);
   }
}
