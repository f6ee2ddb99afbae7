package com.tornelia.GrandCasino.android.ice;

import android.util.Log;
import android.view.View;

final class CartClearClickListener implements View.OnClickListener {
   private DiningStoreMenusWithOptions options;

   CartClearClickListener(DiningStoreMenusWithOptions options) {
      this.options = options;
   }

   @Override
   public final void onClick(View view) {
      Log.e("DiningStoreMenusWithOptions", "cart onclicklistener");
      // The cart list is emptied before the redraw, so the view shows an empty cart.
      this.options.cartItems.clear();
      this.options.refreshCartView();
   }
}
