package com.tornelia.GrandCasino.android.ice;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

final class DiningCartClickListener implements View.OnClickListener {
	private BaseDiningActivity base;

	DiningCartClickListener(BaseDiningActivity theBase) {
		this.base = theBase;
	}

	@Override
	public final void onClick(View v) {
		Toast.makeText(this.base.context, "cart clicked", 2000)
				.show();

		Intent intent = new Intent(this.base, DiningStoreUpsellScreen.class);
		intent.putExtra("Language", BaseDiningActivity.getLanguage());
		intent.putExtra("DiningCartData", this.base.getIntent().getSerializableExtra("DiningCartData"));

		this.base.startActivity(intent);
	}
}
