package com.jalsarix.ymyung;

import android.app.NotificationManager;
import android.content.Context;

/**
 * Notification helpers for the push messages.
 */
public class NotificationUtils {

	/** Removes every notification this app has shown. */
	public static void clearNotifications(Context context) {
		NotificationManager notificationManager = (NotificationManager) context
				.getSystemService(Context.NOTIFICATION_SERVICE);
		// Cancels all of this app's notifications, not only push ones; other apps' are untouched.
		notificationManager.cancelAll();
	}
}
