package com.ixlavio.scolarit.coba.utils;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.support.v4.app.NotificationCompat;

import com.ixlavio.scolarit.coba.R;
import com.ixlavio.scolarit.coba.activity.MainActivity;
import com.ixlavio.scolarit.coba.activity.NotificationsActivity;
import com.ixlavio.scolarit.coba.base.BaseApplication;

/**
 * Helper showing local or remote notifications.
 *
 */
public class NotificationHelper {

	private static final String TAG = NotificationHelper.class.getName();

	// Counter used as notification id
	public static int notificationId;

	/**
	 * Posts one notification that opens intent when tapped. The intent is changed in place by this
	 * method.
	 */
	public static void trigger(Context context, String title, String body, Intent intent, String channelId,
			String channelName, String channelDescription) {

		NotificationManager notificationManager = (NotificationManager) context
				.getSystemService(Context.NOTIFICATION_SERVICE);

		if (notificationManager == null) {
			Logg.e(TAG, "NotificationManager null");
			return;
		}

		NotificationCompat.Builder builder;

		// Create notification builder
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {

			// Create the channel if it doesn't exist yet
			if (notificationManager.getNotificationChannel(channelId) == null) {

				// The channel is created only once per id; the name, description and importance
				// from that first call are kept.
				NotificationChannel notificationChannel = new NotificationChannel(channelId, channelName,
						NotificationManager.IMPORTANCE_HIGH);
				// Configure the notification channel.
				notificationChannel.setDescription(channelDescription);
				notificationChannel.enableVibration(true);
				notificationManager.createNotificationChannel(notificationChannel);
			}

			// From Android O on, a notification without a channel is not shown, so the builder is
			// bound to channelId.
			builder = new NotificationCompat.Builder(context, channelId);

		} else {

			builder = new NotificationCompat.Builder(context);
		}

		builder.setContentTitle(title)
				.setSmallIcon(R.mipmap.ic_launcher)
				.setContentText(body)
				.setStyle(new NotificationCompat.BigTextStyle().bigText(body))
				.setDefaults(Notification.DEFAULT_ALL)
				.setAutoCancel(true)
				.setTicker(body)
				.setDefaults(Notification.DEFAULT_SOUND | Notification.DEFAULT_VIBRATE | Notification.DEFAULT_LIGHTS);

		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
			builder.setColor(Color.WHITE);
		}

		// Add extra to intent
		intent.putExtra("EXTRA_NOTIFICATION_FROM_TOOLBAR", true);
		// A unique action makes each Intent different under filterEquals. With request code 0,
		// getActivity then returns a new PendingIntent instead of reusing an earlier one with its
		// old extras.
		intent.setAction(Long.toString(System.currentTimeMillis()));

		// Open the intent when the notification is tapped
		builder.setContentIntent(PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_ONE_SHOT));

		NotificationManager mgr = (NotificationManager) context
				.getSystemService(Context.NOTIFICATION_SERVICE);

		Notification notification = builder.build();

		// From Android O on, the channel settings decide sound and vibration instead of these
		// flags.
		notification.defaults |= Notification.DEFAULT_SOUND;
		notification.defaults |= Notification.DEFAULT_VIBRATE;

		if (mgr != null)
			mgr.notify(
					notificationId++,
					notification
			);

		Logg.d(TAG, "notificationId=" + notificationId);
	}

	/**
	 * Open notification.
	 *
	 * @param context application context
	 * @param category notification category
	 * @param pushData1 data simple push message, message id
	 * @param pushData2 data simple push message, url
	 * @param sendToAll send to all notification
	 */
	public static void openNotification(Context context,
			com.ixlavio.scolarit.coba.model.Notification.CATEGORY category,
			String pushData1,
			String pushData2,
			boolean sendToAll) {

		// The intent has no NEW_TASK flag, so context should be an Activity.
		Intent intent = getNotificationIntent(context, category, pushData1, pushData2, sendToAll);

		if (intent != null) {
			context.startActivity(intent);
		}
	}

	/**
	 * Return a notification intent.
	 *
	 * @param category notification category
	 * @param pushData1 data simple push message, message id
	 * @param pushData2 data simple push message, url
	 * @param sendToAll send to all notification
	 * @return notification intent
	 */
	public static Intent getNotificationIntent(com.ixlavio.scolarit.coba.model.Notification.CATEGORY category,
			String pushData1,
			String pushData2,
			boolean sendToAll) {

		// Built with the application context; starting this intent directly from a non-Activity
		// context needs FLAG_ACTIVITY_NEW_TASK.
		return getNotificationIntent(
				BaseApplication.getAppContext(), category, pushData1, pushData2, sendToAll
		);
	}

	/**
	 * Return a notification intent.
	 *
	 * @param category notification category
	 * @param context application context
	 * @param pushData1 data simple push message, message id
	 * @param pushData2 data simple push message, url
	 * @param sendToAll send to all notification
	 * @return notification intent
	 */
	public static Intent getNotificationIntent(Context context,
			com.ixlavio.scolarit.coba.model.Notification.CATEGORY category,
			String pushData1,
			String pushData2,
			boolean sendToAll) {

		Logg.d(TAG, "getNotificationIntent extraData1=" + pushData1 + " extraData2=" + pushData2);

		// NotificationsActivity is the target for unlisted categories. Each listed category builds
		// a new Intent for MainActivity, which drops EXTRA_SEND_TO_ALL.
		Intent notificationIntent = new Intent(context, NotificationsActivity.class);
		notificationIntent.putExtra("EXTRA_SEND_TO_ALL", sendToAll);

		// Open the matching fragment depending on category
		switch (category) {
			case MESSAGE:
				notificationIntent = new Intent(context, MainActivity.class);
				notificationIntent.putExtra("EXTRA_OPEN_FRAGMENT", category.getId());
				break;

			case DOCUMENT:
				notificationIntent = new Intent(context, MainActivity.class);
				notificationIntent.putExtra("EXTRA_OPEN_FRAGMENT", category.getId());
				break;

			case RESOURCE:
				notificationIntent = new Intent(context, MainActivity.class);
				notificationIntent.putExtra("EXTRA_OPEN_FRAGMENT", category.getId());
				break;

			case EVALUATION_RESULTS:
				notificationIntent = new Intent(context, MainActivity.class);
				notificationIntent.putExtra("EXTRA_OPEN_FRAGMENT", category.getId());
				break;

			case CANCELED_SESSION:
				notificationIntent = new Intent(context, MainActivity.class);
				notificationIntent.putExtra("EXTRA_OPEN_FRAGMENT", category.getId());
				break;

			case ABSENCE:
				notificationIntent = new Intent(context, MainActivity.class);
				notificationIntent.putExtra("EXTRA_OPEN_FRAGMENT", category.getId());
				break;

			case FOLLOW_UP:
				notificationIntent = new Intent(context, MainActivity.class);
				notificationIntent.putExtra("EXTRA_OPEN_FRAGMENT", category.getId());
				break;

			case LINK:
				notificationIntent = new Intent(context, MainActivity.class);
				notificationIntent.putExtra("EXTRA_OPEN_FRAGMENT", category.getId());
				break;

			case NEWS:
				notificationIntent = new Intent(context, MainActivity.class);
				notificationIntent.putExtra("EXTRA_OPEN_FRAGMENT", category.getId());
				break;

			default:
				break;
		}

		// Added after the switch so both targets carry the push data; null values are stored as
		// they are.
		notificationIntent.putExtra("EXTRA_PUSH_DATA_1", pushData1);
		notificationIntent.putExtra("EXTRA_PUSH_DATA_2", pushData2);

		return notificationIntent;
	}
}
