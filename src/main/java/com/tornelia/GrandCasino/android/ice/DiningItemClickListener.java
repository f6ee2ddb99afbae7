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
	
	/**
	 * Every cart field is overwritten from the tapped item and the note is cleared, so nothing
	 * from an earlier pick carries over.
	 */
	@Override
	public final void onItemClick(AdapterView parent, View view, int position, long id) {
		Intent intent = new Intent(menu, DiningStoreMenusWithOptions.class);
		intent.putExtra("title", title);
		intent.putExtra("DiningItemsByMenuBean", (Serializable) menu.menuItems.get(position));
		menu.cart.setName(((DiningMenuItem) menu.menuItems.get(position)).getCategory());
		menu.cart.setToken(((DiningMenuItem) menu.menuItems.get(position)).getId());
		menu.cart.setUserId(((DiningMenuItem) menu.menuItems.get(position)).getName());
		menu.cart.setBalance(((DiningMenuItem) menu.menuItems.get(position)).getPrice());
		// Amount and quantity are parsed from text. A non-numeric value throws
		// NumberFormatException before any screen opens.
		menu.cart.setBonus(Double.parseDouble(((DiningMenuItem) menu.menuItems.get(position)).getTaxes()));
		menu.cart.setCity("");
		menu.cart.setLevel(Integer.parseInt(((DiningMenuItem) menu.menuItems.get(position)).getLeadTime()));
		menu.cart.setAvatarUrl(((DiningMenuItem) menu.menuItems.get(position)).getMinimum());
		
		// The cart is filled before it is attached, so the extra carries this item's values.
		intent.putExtra("DiningCartData", menu.cart);
		menu.startActivity(intent);				
	}
	
}
