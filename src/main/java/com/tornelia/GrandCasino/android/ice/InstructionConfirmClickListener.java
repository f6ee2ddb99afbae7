package com.tornelia.GrandCasino.android.ice;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

final class InstructionConfirmClickListener implements View.OnClickListener {
	private DiningStoreMenusWithOptions options = null;
	private Dialog dialog = null;

	InstructionConfirmClickListener(DiningStoreMenusWithOptions options, Dialog dialog) {
		this.options = options;
		this.dialog = dialog;
	}
	
	@Override
	public final void onClick(View v) {
		// The keyboard is hidden before dismissing, while the field's window token still belongs
		// to a showing dialog.
		InputMethodManager imm = (InputMethodManager) options.getSystemService(Context.INPUT_METHOD_SERVICE);
		imm.hideSoftInputFromWindow(((EditText)this.dialog.findViewById(R.id.editText1)).getWindowToken(), 0);

		// The trimmed text becomes the line's special instruction, and the line is added to the cart
		// before the dialog closes and the activity finishes.
		options.cartData.setInstruction(((EditText)this.dialog.findViewById(R.id.editText1)).getText().toString().trim());
		DiningStoreMenusWithOptions.addSelectedItemsToCart(options);	
		this.dialog.dismiss();
		options.finish();
	}
}
