/*
 * onReceive keeps the intent in a field, reads the entity id and module, and asks shouldNotify
 * before handleNotify posts the notification and perhaps plays a sound. The protected methods are
 * hooks a subclass overrides to choose the icon, target activity, vibration, sound and whether to
 * notify at all; this class shows every reminder. The player is static so the sound outlives the
 * receiver instance, and AppConfig keeps only a weak reference to it.
 */
package org.welsalor.base.util;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.media.MediaPlayer;
import android.media.RingtoneManager;
import android.net.Uri;

import java.lang.ref.WeakReference;

import org.welsalor.base.AppBase;
import org.welsalor.base.AppConfig;
import org.welsalor.base.dao.RingtoneDao;
import org.welsalor.base.other.NotifyItemBuilder;

/**
 * Shows the reminder that AppBase.scheduleNotification set an alarm for: the extras name the
 * entity (_id_), its module (_module_), title, content and whether the start or end fired (_tag_).
 */
public class NotifyBroadcastReceiver extends BroadcastReceiver {
	/**
	 * Static so a sound started by one receiver instance is still referenced after onReceive
	 * returns.
	 */
	private static MediaPlayer player;
	/**
	 * handleNotify reads the title, content, vibration and ringtone extras from this field, so
	 * onReceive must set it first.
	 */
	protected Intent intent;

	@Override
	public void onReceive(Context context, Intent intent) {
		this.intent = intent;
		// A missing id reads as -1 and a missing module as 0.
		long id = intent.getLongExtra("_id_", -1);
		int type = intent.getIntExtra("_module_", 0);
		if (shouldNotify(id, type, intent))
			handleNotify(context, id, type);
	}

	/** The id of the ringtone (row of t_ringtone) to play, -1 the default sound, 0 none. */
	protected long getNotifyTime(Intent intent) {
		// A missing extra reads as 0, so no sound is played unless the alarm set one.
		return intent.getLongExtra("_ringtone_id_", 0);
	}

	protected int getIconResId() {
		return android.R.drawable.ic_popup_reminder;
	}

	protected boolean isRemindVibrate(Intent intent) {
		// Vibration is off unless the extra asks for it.
		return intent.getBooleanExtra("_vibrate_", false);
	}

	protected boolean isRemindRingtone(Intent intent) {
		// Both -1 and any ringtone row id count as a sound.
		return getNotifyTime(intent) != 0;
	}

	/** The activity the notification opens with the _id_ extra; null opens the app. */
	protected Class getNotifyClass() {
		return null;
	}

	protected boolean shouldNotify(long entityId, int type, Intent intent) {
		return true;
	}

	protected void handleNotify(Context context, long entityId, int type) {
		Class cls = getNotifyClass();
		Intent open = cls != null ? new Intent(context, cls)
				: context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
		open.putExtra("_id_", entityId);
		// A receiver context is not an activity, so starting one needs a new task; CLEAR_TOP
		// brings back an existing instance instead of stacking another.
		open.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
		NotifyItemBuilder item = new NotifyItemBuilder();
		item.icon = getIconResId();
		item.title = intent.getStringExtra("_title_");
		item.text = intent.getStringExtra("_content_");
		item.when = System.currentTimeMillis();
		// Lights are always on and vibration only on request; the sound is left out of the
		// defaults because playRingtone plays it separately.
		item.defaults = isRemindVibrate(intent) ? Notification.DEFAULT_VIBRATE | Notification.DEFAULT_LIGHTS
				: Notification.DEFAULT_LIGHTS;
		// Both the request code and the notification id come from the entity id, so each entity
		// keeps its own notification and a later reminder replaces the earlier one;
		// FLAG_UPDATE_CURRENT puts the newest extras into the existing PendingIntent.
		item.pendingIntent = PendingIntent.getActivity(context, (int) entityId, open,
				PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
		Notification n = AppBase.getInstance().buildNotification(context, item);
		// Auto-cancel removes the notification once it is tapped.
		n.flags |= Notification.FLAG_AUTO_CANCEL;
		((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE)).notify((int) entityId, n);
		// The sound starts only after the notification is posted.
		if (isRemindRingtone(intent))
			playRingtone(context, getNotifyTime(intent));
	}

	/** Plays the chosen ringtone once (the default notification sound when it is unknown). */
	private void playRingtone(Context context, long ringtoneId) {
		Uri uri = null;
		// An id with no matching row, or a row with a null uri, leaves uri null, so the default
		// notification sound plays below.
		Cursor c = RingtoneDao.me().query(new String[] {"uri"}, "_id=?", new String[] {String.valueOf(ringtoneId)});
		if (c != null) {
			if (c.moveToFirst() && c.getString(0) != null)
				uri = Uri.parse(c.getString(0));
			c.close();
		}
		if (uri == null)
			uri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
		// Stops other playback before starting, so two sounds do not overlap.
		AppBase.getInstance().stopMediaPlayback();
		// create returns null when the uri cannot be played; then nothing sounds and the reference
		// is left unset.
		player = MediaPlayer.create(context, uri);
		if (player != null) {
			// The weak reference lets AppConfig reach the player later without keeping it alive.
			AppConfig.getInstance().setMediaPlayerRef(new WeakReference<MediaPlayer>(player));
			player.start();
		}
	}
}
