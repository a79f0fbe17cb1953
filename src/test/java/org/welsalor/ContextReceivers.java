package org.welsalor;

import static org.robolectric.Shadows.shadowOf;

import android.content.BroadcastReceiver;

import java.util.ArrayList;
import java.util.List;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowContextImpl;

/**
 * Host part for receivers (named in robolectric.properties). On a device each activity registers
 * a receiver on its own context, and unregistering it there leaves the other activities'
 * registrations in place. Robolectric keeps one list for all contexts and drops every
 * registration of the receiver at once. The home screen and its week tab are both main pages and
 * each registers the app's screen receiver, so this shadow drops one registration per call.
 */
@Implements(className = "android.app.ContextImpl")
public class ContextReceivers extends ShadowContextImpl {

    @Implementation
    @Override
    protected void unregisterReceiver(BroadcastReceiver receiver) {
        List<ShadowApplication.Wrapper> kept = new ArrayList<>();
        for (ShadowApplication.Wrapper w : shadowOf(RuntimeEnvironment.getApplication()).getRegisteredReceivers()) {
            if (w.broadcastReceiver == receiver) {
                kept.add(w);
            }
        }
        super.unregisterReceiver(receiver);
        for (ShadowApplication.Wrapper w : kept.subList(Math.min(1, kept.size()), kept.size())) {
            w.context.registerReceiver(receiver, w.intentFilter, w.broadcastPermission, w.scheduler, w.flags);
        }
    }
}
