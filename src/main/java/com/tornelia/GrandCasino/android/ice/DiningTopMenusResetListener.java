/*
 * Clears the shared static cart, meaning its items, total price and count, then dismisses the
 * leave dialog and finishes DiningStoreTopMenus.
 */
package com.tornelia.GrandCasino.android.ice;

import android.view.View;

final class DiningTopMenusResetListener implements View.OnClickListener {
   private DiningStoreTopMenus activity;

   DiningTopMenusResetListener(DiningStoreTopMenus activity) {
      this.activity = activity;
   }

   @Override
   public final void onClick(View view) {
      DiningStoreItemByMenu.cartItems.clear();
      DiningStoreMenusWithOptions.cartTotalPrice = 0.0D;
      DiningStoreMenusWithOptions.cartItemCount = 0;
      // Dismissed before finish, so the dialog does not outlive its activity.
      this.activity.leaveDialog.dismiss();
      this.activity.finish();
   }
}
