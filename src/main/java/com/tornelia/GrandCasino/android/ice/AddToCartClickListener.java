package com.tornelia.GrandCasino.android.ice;

import android.util.Log;
import android.view.View;

final class AddToCartClickListener implements View.OnClickListener {
   private DiningStoreMenusWithOptions options;

   AddToCartClickListener(DiningStoreMenusWithOptions options) {
      this.options = options;
   }

   @Override
   public final void onClick(View view) {
      Log.e("DiningStoreMenusWithOptions", "cart onclicklistener");
      // Runs the add flow: checks each option group's minimum, then asks for special instructions.
      DiningStoreMenusWithOptions.validateSelections(this.options);
   }
}
