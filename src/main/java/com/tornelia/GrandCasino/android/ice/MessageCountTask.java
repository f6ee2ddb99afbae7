package com.tornelia.GrandCasino.android.ice;

import android.util.Log;

import com.tornelia.GrandCasino.android.json.UnreadMessageCount;
import com.tornelia.GrandCasino.android.network.WebServiceClient;

import java.util.TimerTask;

final class MessageCountTask extends TimerTask {
	private NotifyingService service;

	MessageCountTask(NotifyingService theService) {
		this.service = theService;
	}

	@Override
	public final void run() {
		// Get string version of json
		StringBuilder message = new StringBuilder();
		message.append("{\"guestId\":\"");
		message.append(NotifyingService.guestId);
		message.append("\"");
		message.append(",\"languageId\":\"");
		message.append(NotifyingService.languageId);
		message.append("\"}");
		String jsonString = WebServiceClient.postJson(
				service.getString(R.string.ICS) + "WSGuestUser.asmx/getUserMessageBankCount",
				message.toString());
		// Parse the data
		service.messageText = UnreadMessageCount
				.parseUnreadCount(jsonString);

		if (service.messageText != null)
			service.badgeCount = Integer.parseInt(service.messageText);

		if (service.messageText != null
				&& !service.messageText.equalsIgnoreCase("0")) {
			if (service.badgeCount > service.pollCounter) {
				NotifyingService.showNotification(service);
			}
			service.pollCounter = service.badgeCount;
		} else if (service.messageText != null)
			service.pollCounter = 0;
		else
			Log.e("NotifyingService", "ICEDroid- Message Module : "
					+ WebServiceClient.getErrorMessage());
	}
}
