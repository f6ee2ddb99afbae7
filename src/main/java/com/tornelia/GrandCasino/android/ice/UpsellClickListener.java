/*
 * Opens DiningStoreUpsellScreen from the options screen, passing cartData under "DiningCartData",
 * the same key OptionCheckListener uses for the option sets screen.
 */
package com.tornelia.GrandCasino.android.ice;

import android.content.Intent;
import android.view.View;

final class UpsellClickListener implements View.OnClickListener {
   private DiningStoreMenusWithOptions options;

   UpsellClickListener(DiningStoreMenusWithOptions options) {
      this.options = options;
   }

   @Override
   public final void onClick(View view) {
      Intent intent = new Intent(this.options, DiningStoreUpsellScreen.class);
      intent.putExtra("DiningCartData", this.options.cartData);
      this.options.startActivity(intent);
   }
}
