/*
 * Hides the soft keyboard, then closes the given dialog when its button is tapped.
 */
package com.tornelia.GrandCasino.android.ice;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

final class HideKeyboardDismissListener implements View.OnClickListener {
   private Dialog dialog;
   private DiningStoreMenusWithOptions options;

   HideKeyboardDismissListener(DiningStoreMenusWithOptions options, Dialog dialog) {
      this.options = options;
      this.dialog = dialog;
   }

   @Override
   public final void onClick(View view) {
      InputMethodManager keyboard = (InputMethodManager)this.options.getSystemService(Context.INPUT_METHOD_SERVICE);
      // The keyboard is hidden by the window token of the dialog's editText1 field, so the dialog
      // layout must contain that id; the token is read before dismiss.
      EditText input = (EditText)this.dialog.findViewById(R.id.editText1);
      keyboard.hideSoftInputFromWindow(input.getWindowToken(), 0);
      this.dialog.dismiss();
   }
}
