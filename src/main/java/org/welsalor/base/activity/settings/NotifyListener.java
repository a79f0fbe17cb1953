/*
 * Posts a test notification that opens AppBase's notification target class when tapped; it is
 * built through AppBase.buildNotification with an empty title and empty text.
 */
package org.welsalor.base.activity.settings;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import org.welsalor.base.AppBase;
import org.welsalor.base.other.NotifyItemBuilder;

class NotifyListener implements View.OnClickListener {
    final DebugMenuActivity owner;

    NotifyListener(DebugMenuActivity owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        // The current time gives each tap both a unique action suffix and, cast to int (keeping
        // the low 32 bits), the notification id, so each tap posts a separate notification.
        long id = System.currentTimeMillis();
        NotificationManager manager = (NotificationManager) owner.getAppContext().getSystemService(Context.NOTIFICATION_SERVICE);
        Intent broadcastIntent = new Intent(owner.getActivity(), AppBase.getInstance().getNotificationTargetClass());
        // A distinct action per tap makes each Intent differ under Intent.filterEquals, so
        // getActivity with request code 0 does not return an earlier PendingIntent that carries
        // old extras.
        broadcastIntent.setAction("SHOW_DETAILS_FOR_" + id);
        broadcastIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        broadcastIntent.putExtra("", id);
        broadcastIntent.putExtra("_from_notification_", true);

        PendingIntent pIntent = PendingIntent.getActivity(owner.getActivity(), 0, broadcastIntent, 0);
        Notification n = AppBase.getInstance().buildNotification(owner.getAppContext(),
                new NotifyItemBuilder().setTitle("")
                        .setText("")
                        .setDefaults(AppBase.getInstance().getNotifyIconRes())
                        .setDelay(System.currentTimeMillis())
                        .setPendingIntent(pIntent)
                        .setSticky(true));
        // Flags are OR-ed in after building, which adds auto-cancel on tap and lights to whatever
        // the builder set.
        n.flags |= Notification.FLAG_AUTO_CANCEL | Notification.FLAG_SHOW_LIGHTS;

        manager.notify((int) id, n);
    }
}
