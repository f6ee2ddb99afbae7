package com.tornelia.GrandCasino.android.ice;

import android.content.Intent;
import android.view.View;

final class FeedbackEmailClickListener implements View.OnClickListener {
	private Feedback feedback;

	FeedbackEmailClickListener(Feedback theFeedback) {
		this.feedback = theFeedback;
	}

	@Override
	public final void onClick(View v) {
		final Intent intent = new Intent(Intent.ACTION_SEND);
		final String[] recipients = new String[] { feedback.getString(R.string.email_to) };
		intent.putExtra(Intent.EXTRA_EMAIL, recipients);
		intent.putExtra(Intent.EXTRA_SUBJECT,
				feedback.getString(R.string.support_email_subject));
		intent.setType("text/plain");
		feedback.startActivity(intent);
	}
}
