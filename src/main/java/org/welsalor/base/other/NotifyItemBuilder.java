/*
 * Collects the settings for one notification in public fields. Callers set them directly or
 * through chained setters, each of which returns the builder. It only stores values; nothing here
 * turns them into a notification.
 */
package org.welsalor.base.other;

import android.app.PendingIntent;
import android.widget.RemoteViews;

public class NotifyItemBuilder {

	public int icon;
	public String title;
	public String text;
	public long when;
	/**
	 * Fields with no setter, such as notificationId, number, vibrate and ringtone, are set by
	 * direct assignment.
	 */
	public long notificationId;
	public boolean autoCancel;
	public PendingIntent pendingIntent;
	public Class targetClass;
	public int number;
	public RemoteViews contentView;
	public int defaults;
	public long delay;
	public boolean ongoing;
	public boolean silent;
	public boolean showBadge;
	public boolean sticky;
	public boolean persistent;
	public boolean vibrate;
	public long ringtone;
	public long ringtoneId;
	public int module;
	public int priority;
	
	public NotifyItemBuilder setIcon(int icon) {
		this.icon = icon;
		return this;
	}
	
	public NotifyItemBuilder setDelay(long delay) {
		this.delay = delay;
		return this;
	}

	public NotifyItemBuilder setPendingIntent(PendingIntent pendingIntent) {
		this.pendingIntent = pendingIntent;
		return this;
	}

	public NotifyItemBuilder setContentView(RemoteViews rv) {
		this.contentView = rv;
		return this;
	}

	public NotifyItemBuilder setTitle(String title) {
		this.title = title;
		return this;
	}

	public NotifyItemBuilder setShowBadge(boolean isShow) {
		this.showBadge = isShow;
		return this;
	}

	public NotifyItemBuilder setDefaults(int defaults) {
		this.defaults = defaults;
		return this;
	}

	public NotifyItemBuilder setText(String text) {
		this.text = text;
		return this;
	}

	public NotifyItemBuilder setSticky(boolean isSticky) {
		this.sticky = isSticky;
		return this;
	}
	
	public NotifyItemBuilder setSilent(boolean isSilent) {
		this.silent = isSilent;
		return this;
	}

	public NotifyItemBuilder setWhen(long when) {
		this.when = when;
		return this;
	}

	/**
	 * Stored in ongoing; no separate noClear field exists.
	 */
	public NotifyItemBuilder setNoClear(boolean noClear) {
		this.ongoing = noClear;
		return this;
	}

	/**
	 * Stored in persistent, not in a field named foreground.
	 */
	public NotifyItemBuilder setForeground(boolean foreground) {
		this.persistent = foreground;
		return this;
	}

	/**
	 * Fills text only while it is still null, so call order matters. setTicker("a") followed by
	 * setText("b") leaves "b". setText("b") followed by setTicker("a") also leaves "b".
	 */
	public NotifyItemBuilder setTicker(String ticker) {
		if (this.text == null) {
			this.text = ticker;
		}
		return this;
	}

	public NotifyItemBuilder setPriority(int priority) {
		this.priority = priority;
		return this;
	}
}
