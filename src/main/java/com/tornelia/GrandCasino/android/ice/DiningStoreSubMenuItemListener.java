package com.tornelia.GrandCasino.android.ice;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.tornelia.GrandCasino.android.model.Contact;

import java.io.Serializable;

final class DiningStoreSubMenuItemListener implements AdapterView.OnItemClickListener {

	private DiningStoreSubMenus menus;
	
	DiningStoreSubMenuItemListener(DiningStoreSubMenus screen){
		menus = screen;
	}
	
	
	@Override
	public void onItemClick(final AdapterView parent, final View v, final int position, final long id) {
		// Each click builds a new session object, so nothing carries over between selections. The
		// top menu id goes into topMenuId, and the sub menu's name and id into subMenuName and subMenuId.
		com.tornelia.GrandCasino.android.model.SessionInfo cartData = new com.tornelia.GrandCasino.android.model.SessionInfo();
        cartData.setTopMenuId(menus.topMenu.getId());
        cartData.setSubMenuName(((Contact) menus.subMenus.get(position)).getName());
        cartData.setSubMenuId(((Contact) menus.subMenus.get(position)).getId());
        Intent sectionIntent = new Intent(menus, DiningStoreItemByMenu.class);
        sectionIntent.putExtra("DiningSubMenuBean", (Serializable) menus.subMenus.get(position));
        // isupsell is passed as the string "false", not as a boolean.
        sectionIntent.putExtra("isupsell", "false");
        sectionIntent.putExtra("DiningCartData", cartData);      
        menus.startActivity(sectionIntent);
    }


}
