/*
 * Opens DiningStoreSubMenus for a tapped top menu, passing the position, the menu bean at that
 * position and the language.
 */
package com.tornelia.GrandCasino.android.ice;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import java.io.Serializable;

final class DiningTopMenuItemClickListener implements AdapterView.OnItemClickListener {
   private DiningStoreTopMenus activity;

   DiningTopMenuItemClickListener(DiningStoreTopMenus activity) {
      this.activity = activity;
   }

   @Override
   public final void onItemClick(AdapterView parent, View view, int position, long id) {
      Intent intent = new Intent(this.activity, DiningStoreSubMenus.class);
      intent.putExtra("position", position);
      // topMenus is read by list position, so it must match the adapter order, and its entries
      // must be Serializable.
      intent.putExtra("DiningTopMenusBean", (Serializable)this.activity.topMenus.get(position));
      intent.putExtra("Language", this.activity.language);
      this.activity.startActivity(intent);
   }
}
