/*
 * Opens the dining store's managed dialog 0; only the id separates it from the two day listeners,
 * which show 1.
 */
package com.tornelia.GrandCasino.android.ice;

import android.view.View;

final class DiningStoreTimePickerButtonListener implements View.OnClickListener {
   private DiningStore activity;

   DiningStoreTimePickerButtonListener(DiningStore activity) {
      this.activity = activity;
   }

   @Override
   public final void onClick(View view) {
      // Shows managed dialog id 0.
      this.activity.showDialog(0);
   }
}
