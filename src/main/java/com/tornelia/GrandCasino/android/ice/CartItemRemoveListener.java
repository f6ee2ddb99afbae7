package com.tornelia.GrandCasino.android.ice;

import android.view.View;
import android.widget.TextView;

import com.tornelia.GrandCasino.android.model.SessionInfo;
import com.tornelia.GrandCasino.android.network.WebServiceClient;

final class CartItemRemoveListener implements View.OnClickListener {
   private CartItemDeleteClickListener holder;

   CartItemRemoveListener(CartItemDeleteClickListener holder) {
      this.holder = holder;
   }

   @Override
   public final void onClick(View view) {
      // Removes the entry by key from the holder's map, lowers the static cart count and total by
      // that line and refreshes the checkout views. The labels are then rewritten from those
      // statics, and the confirm dialog is closed.
      this.holder.map.remove(this.holder.entry.getKey());
      DiningStoreMenusWithOptions.cartItemCount--;
      DiningStoreMenusWithOptions.cartTotalPrice -= ((SessionInfo) this.holder.entry.getKey()).getTotalPrice();
      this.holder.checkout.updateTotals();
      this.holder.checkout.showCartItems();
      ((TextView)this.holder.checkout.findViewById(R.id.item)).setText(DiningStoreMenusWithOptions.cartItemCount + " items");
      ((TextView)this.holder.checkout.findViewById(R.id.price)).setText("$" + WebServiceClient.formatAmount(DiningStoreMenusWithOptions.cartTotalPrice));
      this.holder.checkout.cartDialog.dismiss();
   }
}
