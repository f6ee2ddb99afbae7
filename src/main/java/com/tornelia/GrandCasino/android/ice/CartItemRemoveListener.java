package com.tornelia.GrandCasino.android.ice;

import android.view.View;
import android.widget.TextView;

final class CartItemRemoveListener implements View.OnClickListener {
   private MenuOptionDialogClickListener holder;

   CartItemRemoveListener(MenuOptionDialogClickListener holder) {
      this.holder = holder;
   }

   @Override
   public final void onClick(View view) {
      // Removes the entry by key from the holder's map and refreshes the checkout views. The
      // labels are then rewritten from the static itemCount and totalPrice, and the confirm dialog
      // is closed.
      this.holder.map.remove(this.holder.entry.getKey());
      this.holder.checkout.refreshSummary();
      this.holder.checkout.refreshItems();
      ((TextView)this.holder.checkout.findViewById(R.id.item)).setText(DiningStoreMenusWithOptions.itemCount + " items");
      ((TextView)this.holder.checkout.findViewById(R.id.price)).setText("$" + DiningStoreMenusWithOptions.totalPrice + " items");
      this.holder.checkout.confirmDialog.dismiss();
   }
}
