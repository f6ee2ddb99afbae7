package com.tornelia.GrandCasino.android.ice;

import android.content.Intent;
import android.view.View;

final class RequestSubmittedHomeListener2 implements View.OnClickListener {
	private RequestSubmitted rs;

	RequestSubmittedHomeListener2 (RequestSubmitted requestsubmitted) {
		rs = requestsubmitted;
	}

	@Override
	public final void onClick(View view) {
		Intent intent = new Intent(rs, ICEMain.class);
        // CLEAR_TOP drops the activities above an existing ICEMain in the task instead of stacking
        // another one.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        rs.startActivity(intent);
        rs.finish();
	}

}
