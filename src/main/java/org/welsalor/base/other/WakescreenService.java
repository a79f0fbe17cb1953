/*
 * Intent service that turns the screen on. Each intent takes a full wake lock that wakes the
 * device, holds it for ten seconds, then releases it. On Android 8 and later it first runs in the
 * foreground, showing a low-importance notification on its own channel.
 */
package org.welsalor.base.other;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.PowerManager;

import org.welsalor.base.BaseIntentService;
import org.welsalor.base.R;

public class WakescreenService extends BaseIntentService {
	public WakescreenService() {
		super("Wake_Screen");
	}
	
	@Override
	public void onCreate() {
		super.onCreate();
		// From Android 8 a notification must name a channel, so the channel is created before the
		// foreground notification is built.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
			NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
			String chanelId = getPackageName() + "_REMIND";
			NotificationChannel channel = new NotificationChannel(chanelId, getString(R.string.remind), NotificationManager.IMPORTANCE_LOW);
			notificationManager.createNotificationChannel(channel);
			Notification notification = new Notification.Builder(this).setChannelId(chanelId).build();
			startForeground(99, notification);
		}
	}

	@Override
	protected void onHandleIntent(Intent intent) {
		final PowerManager pm = (PowerManager) getSystemService(POWER_SERVICE);
		// ACQUIRE_CAUSES_WAKEUP turns the screen on at once, rather than only keeping it on if it
		// is already lit.
		int flag = PowerManager.FULL_WAKE_LOCK | PowerManager.ACQUIRE_CAUSES_WAKEUP;
		final PowerManager.WakeLock wl = pm.newWakeLock(flag, ":Wake_Screen_Thread");
		wl.acquire();
		try {
			// An interrupt ends the wait early, and the lock is still released below.
			Thread.sleep(10 * 1000);
		} catch (InterruptedException e) {
		}
		wl.release();

	}

}
