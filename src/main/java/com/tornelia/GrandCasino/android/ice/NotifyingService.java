package com.tornelia.GrandCasino.android.ice;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.tornelia.GrandCasino.android.json.LanguageInfo;
import com.tornelia.GrandCasino.android.network.GuestUserStorage;

import java.util.Calendar;
import java.util.Timer;
import java.util.TimerTask;

/**
 * Started service that polls on a timer every 30 seconds and keeps a single new-messages
 * notification.
 */
public class NotifyingService extends Service {

	NotificationManager notificationManager;
	Notification notification;
	PendingIntent pendingIntent;
	Intent messageIntent;
	String messageText ;
	String promptStart ;
	String promptEnd;
	private Timer timer = new Timer();
	private final Calendar calendar = Calendar.getInstance();
	private TimerTask pollTask;
	/**
	 * These are static so the static showNotification can read them. Each start command sets them
	 * again from storage.
	 */
	static String guestId;
	static String languageId;
    
	int badgeCount;
	
	int pollCounter = 0;

	/**
	 * Shows the new-messages notification, which opens the message list.
	 */
	static void showNotification(NotifyingService service) {
		// Concatenation turns a null messageText into the text "null".
		String tickerText = "" + service.messageText;
		Notification.Builder builder = new Notification.Builder(service, service.getString(R.string.ICEMessages))
				.setSmallIcon(R.drawable.notify).setTicker(tickerText).setWhen(System.currentTimeMillis());
		service.messageIntent = new Intent(service, MessagesListActivity.class);
		service.messageIntent.putExtra("guestID", guestId);
		service.messageIntent.putExtra("Language", languageId);
		// With FLAG_IMMUTABLE alone, an existing matching PendingIntent is returned unchanged. Extras are not
		// part of the match, so the old ones stay.
		service.pendingIntent = PendingIntent.getActivity(service, 0, service.messageIntent, PendingIntent.FLAG_IMMUTABLE);
		// The prompt texts are looked up once per service instance and reused afterwards.
		if (service.promptStart == null) {
			service.promptStart = DescriptionLookup.lookupDescription("welcome", "MessagePrompt1", null);
			service.promptEnd = DescriptionLookup.lookupDescription("welcome", "MessagePrompt4", null);
		}
		service.notification = builder.setContentTitle(
				service.promptStart + " " + service.messageText + " " + service.promptEnd).setContentText(tickerText)
				.setContentIntent(service.pendingIntent).build();
		service.notification.flags |= Notification.FLAG_AUTO_CANCEL;
		// The ICEMessages id is the notification id, so a new notify replaces the old
		// notification, and onDestroy cancels it by the same id.
		service.notificationManager.notify(R.string.ICEMessages, service.notification);
	}
	
	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}
	
	@Override
    public void onCreate() {
        super.onCreate();
        // Get a reference to the NotificationManager
        notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        notificationManager.createNotificationChannel(new NotificationChannel(getString(R.string.ICEMessages), getString(R.string.ICEMessages), NotificationManager.IMPORTANCE_DEFAULT));
    }
	
	@Override
    public void onDestroy() {
        super.onDestroy();
        // Cancelling the timer stops all scheduled polling tasks along with the service.
        if (timer != null){timer.cancel();}
        
        /**
         *  Cancel the persistent notification.           
         */
        notificationManager.cancel(R.string.ICEMessages);
    }

	@Override
    public int onStartCommand(Intent intent, int flags, int startId) {
		super.onStartCommand(intent,flags, startId);
		guestId = GuestUserStorage.getGuestId(getApplicationContext());
		languageId = LanguageInfo.getCurrentLanguage(getApplicationContext());
		// A repeated start replaces the running poll instead of adding a second one.
		if (pollTask != null) {
			pollTask.cancel();
		}
		pollTask = new MessageCountTask(this);
        // Each start command schedules the task on the same timer, with no delay and a 30000 ms
        // period.
        timer.scheduleAtFixedRate(pollTask, 0, 30000);
        // The intent is not read, so a sticky restart with a null intent schedules polling the
        // same way.
        return START_STICKY;
	}
}
