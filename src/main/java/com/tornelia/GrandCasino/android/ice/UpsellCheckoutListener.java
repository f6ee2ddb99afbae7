package com.tornelia.GrandCasino.android.ice;

import android.content.Intent;
import android.view.View;

final class UpsellCheckoutListener implements View.OnClickListener {
	private DiningStoreUpsellScreen screen;

	UpsellCheckoutListener(DiningStoreUpsellScreen theScreen) {
		this.screen = theScreen;
	}

	@Override
	public final void onClick(View v) {
		Intent intent = new Intent(this.screen, DiningStoreCheckout.class);
		this.screen.startActivity(intent);		
	}
}
