/*
 * Click listener that opens DiningStoreUpsellScreen, handing it a session object supplied at
 * construction.
 */
package com.tornelia.GrandCasino.android.ice;

import android.content.Intent;
import android.view.View;

import com.tornelia.GrandCasino.android.model.SessionInfo;

final class DiningStoreUpsellClickListener implements View.OnClickListener {

	private DiningStoreSubMenus menus;
	private SessionInfo cartData;
	
	DiningStoreUpsellClickListener(DiningStoreSubMenus screen, SessionInfo sessionInfo ){
		menus = screen;
		cartData = sessionInfo;
	}
	
	@Override
	public final void onClick(View view) {
		 Intent sectionIntent = new Intent(menus, DiningStoreUpsellScreen.class);     
		 // The stored SessionInfo is the caller's own object, so each click rewrites its top menu
		 // id in place before it is sent.
		 cartData.setTopMenuId(menus.topMenu.getId());
		 sectionIntent.putExtra("DiningCartData", cartData);      
		 menus.startActivity(sectionIntent);
	}
}
