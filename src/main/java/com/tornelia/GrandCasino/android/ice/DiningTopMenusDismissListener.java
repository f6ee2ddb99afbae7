/*
 * Closes DiningStoreTopMenus' leave dialog and keeps the cart; the reset listener clears it and
 * finishes instead.
 */
package com.tornelia.GrandCasino.android.ice;

import android.view.View;

final class DiningTopMenusDismissListener implements View.OnClickListener {
   private DiningStoreTopMenus activity;

   DiningTopMenusDismissListener(DiningStoreTopMenus activity) {
      this.activity = activity;
   }

   @Override
   public final void onClick(View view) {
      this.activity.leaveDialog.dismiss();
   }
}
