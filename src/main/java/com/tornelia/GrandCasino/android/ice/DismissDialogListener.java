/*
 * Dismisses the AlertDialog given at construction, whatever button index arrives; it acts on that
 * stored dialog, not on the DialogInterface passed in.
 */
package com.tornelia.GrandCasino.android.ice;

import android.app.AlertDialog;
import android.content.DialogInterface;

final class DismissDialogListener implements DialogInterface.OnClickListener {
   private AlertDialog dialog;
   private DiningStoreMenusWithOptions options;

   DismissDialogListener(DiningStoreMenusWithOptions options, AlertDialog dialog) {
      this.options = options;
      this.dialog = dialog;
   }

   @Override
   public final void onClick(DialogInterface dialogInterface, int which) {
      this.dialog.dismiss();
   }
}
