/*
 * Handles a tap on a dining menu row: copies that item's fields into the menu activity's shared
 * cart object, then opens the options screen with the item and the cart as extras.
 */
package com.tornelia.GrandCasino.android.ice;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.tornelia.GrandCasino.android.model.DiningMenuItem;

import java.io.Serializable;

final class DiningItemClickListener implements AdapterView.OnItemClickListener {
	private DiningStoreItemByMenu menu = null;
	private String title = "";

	DiningItemClickListener(DiningStoreItemByMenu menu, String title) {
		this.menu = menu;
		this.title = title;
	}
	
	@Override
	public final void onItemClick(AdapterView parent, View view, int position, long id) {
		Intent intent = new Intent(menu, DiningStoreMenusWithOptions.class);
		intent.putExtra("title", title);
		intent.putExtra("DiningItemsByMenuBean", (Serializable) menu.menuItems.get(position));
		// The cart is one object owned by the menu activity, so each tap overwrites the previous
		// item's category, ID, name and price in place.
		menu.cart.setCategory(((DiningMenuItem) menu.menuItems.get(position)).getCategory());
		menu.cart.setItemId(((DiningMenuItem) menu.menuItems.get(position)).getId());
		menu.cart.setItemName(((DiningMenuItem) menu.menuItems.get(position)).getName());
		menu.cart.setPrice(((DiningMenuItem) menu.menuItems.get(position)).getPrice());
		// Tax and lead time are parsed from text. A non-numeric value throws
		// NumberFormatException before any screen opens.
		menu.cart.setTax(Double.parseDouble(((DiningMenuItem) menu.menuItems.get(position)).getTaxes()));
		// Clears any instruction left on the shared cart by an earlier item.
		menu.cart.setInstruction("");
		menu.cart.setLeadTime(Integer.parseInt(((DiningMenuItem) menu.menuItems.get(position)).getLeadTime()));
		menu.cart.setMinimum(((DiningMenuItem) menu.menuItems.get(position)).getMinimum());
		
		intent.putExtra("DiningCartData", menu.cart);
		menu.startActivity(intent);				
	}
	
}
