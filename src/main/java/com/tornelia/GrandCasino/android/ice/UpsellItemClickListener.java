package com.tornelia.GrandCasino.android.ice;

import android.content.Intent;
import android.view.View;

import com.tornelia.GrandCasino.android.model.Contact;

import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

final class UpsellItemClickListener implements View.OnClickListener {
	private DiningStoreUpsellScreen screen;
	private int index;

	UpsellItemClickListener(DiningStoreUpsellScreen theScreen, int theIndex) {
		this.screen = theScreen;
		this.index = theIndex;
	}

	@Override
	public final void onClick(View v) {
		Intent nextScreen = new Intent(this.screen,
				DiningStoreItemByMenu.class);

		nextScreen.putExtra("DiningUpsellMenusBean",
				(Serializable) this.screen.upsellCategories
						.get(this.index));

		this.screen.cartData
				.setSubMenuName(((Contact) this.screen.upsellCategories
						.get(this.index)).getName());

		this.screen.cartData
				.setSubMenuId(((Contact) this.screen.upsellCategories
						.get(this.index)).getId());

		nextScreen.putExtra("url", "WSDiningservice.asmx/getItemsByCategory");
		nextScreen.putExtra("DiningCartData", this.screen.cartData);

		SimpleDateFormat sdf = new SimpleDateFormat("EEEHH:mm:ss", Locale.US);

		String time = sdf.format(new Date(
				DiningStoreTopMenus.sharedSession.getTimestamp()));
		nextScreen.putExtra("datetime", time);

		nextScreen.putExtra("isupsell", "true");
		this.screen.startActivity(nextScreen);
	}
}
