package com.tornelia.GrandCasino.android.ice;

import android.content.DialogInterface;
import android.os.Handler;
import android.widget.EditText;

final class RailwayArrivalInputListener implements DialogInterface.OnClickListener {
   private EditText input;
   private RailwayRequestView activity;

   RailwayArrivalInputListener(RailwayRequestView activity, EditText input) {
      this.activity = activity;
      this.input = input;
   }

   @Override
   public final void onClick(DialogInterface dialog, int which) {
      // The trimmed text becomes arrivalCity before updater is posted, so the runnable sees
      // the new value.
      this.activity.arrivalCity = this.input.getText().toString().trim();
      this.activity.handler = new Handler();
      this.activity.handler.post(this.activity.updater);
   }
}
