/*
 * Copies the dialog's EditText, trimmed, into EngineeringRequestView's cachedText and posts
 * updateTask on a new Handler so the view shows it.
 */
package com.tornelia.GrandCasino.android.ice;

import android.content.DialogInterface;
import android.os.Handler;
import android.widget.EditText;

final class EngineeringTextInputListener implements DialogInterface.OnClickListener {
   private EditText input;
   private EngineeringRequestView activity;

   EngineeringTextInputListener(EngineeringRequestView activity, EditText input) {
      this.activity = activity;
      this.input = input;
   }

   @Override
   public final void onClick(DialogInterface dialog, int which) {
      // Because of the trim, text made only of spaces is stored as an empty string.
      this.activity.cachedText = this.input.getText().toString().trim();
      this.activity.updateHandler = new Handler();
      this.activity.updateHandler.post(this.activity.updateTask);
   }
}
