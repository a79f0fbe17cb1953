package org.welsalor;

import android.app.Activity;
import android.app.LocalActivityManager;
import android.app.TabActivity;
import android.content.Intent;
import android.view.Window;
import android.widget.TabHost;

import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivityGroup;
import org.robolectric.shadows.ShadowViewGroup;

/**
 * Host part for tab screens (named in robolectric.properties). Robolectric's own TabHost and
 * TabActivity shadows keep the tabs in a list and show neither the tab strip nor any tab content;
 * this shadow, RealTabSpec and RealTabActivity implement nothing, so the framework's TabHost runs
 * as on a device. Robolectric cannot launch the activities a TabHost embeds through its
 * LocalActivityManager (the framework path needs the system's activity thread), so
 * EmbeddedActivities builds them with Robolectric's ActivityController and hands their windows to
 * the TabHost, pausing and resuming them with the host.
 */
@Implements(TabHost.class)
public class RealTabHost extends ShadowViewGroup {
    @Implements(TabHost.TabSpec.class)
    public static class RealTabSpec {
    }

    @Implements(TabActivity.class)
    public static class RealTabActivity extends ShadowActivityGroup {
    }

    @Implements(LocalActivityManager.class)
    public static class EmbeddedActivities {
        private final Map<String, ActivityController<? extends Activity>> children = new LinkedHashMap<>();
        private final Set<String> resumed = new HashSet<>();
        private String currentId;
        private boolean hostResumed;

        @Implementation
        protected Window startActivity(String id, Intent intent) throws ClassNotFoundException {
            ActivityController<? extends Activity> child = children.get(id);
            if (child != null && !child.getIntent().filterEquals(intent)) {
                destroyActivity(id, true);
                child = null;
            }
            if (child == null) {
                Class<? extends Activity> cls = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
                child = Robolectric.buildActivity(cls, intent).create().start().postCreate(null);
                children.put(id, child);
            }
            if (currentId != null && !currentId.equals(id) && resumed.remove(currentId)) {
                children.get(currentId).pause();
            }
            currentId = id;
            if (hostResumed && resumed.add(id)) {
                child.resume();
            }
            return child.get().getWindow();
        }

        @Implementation
        protected Window destroyActivity(String id, boolean finish) {
            ActivityController<? extends Activity> child = children.remove(id);
            if (child == null) {
                return null;
            }
            if (resumed.remove(id)) {
                child.pause();
            }
            child.stop().destroy();
            if (id.equals(currentId)) {
                currentId = null;
            }
            return child.get().getWindow();
        }

        @Implementation
        protected Activity getCurrentActivity() {
            return currentId == null ? null : children.get(currentId).get();
        }

        @Implementation
        protected String getCurrentId() {
            return currentId;
        }

        @Implementation
        protected Activity getActivity(String id) {
            ActivityController<? extends Activity> child = children.get(id);
            return child == null ? null : child.get();
        }

        @Implementation
        protected void dispatchResume() {
            hostResumed = true;
            if (currentId != null && resumed.add(currentId)) {
                children.get(currentId).resume();
            }
        }

        @Implementation
        protected void dispatchPause(boolean finishing) {
            hostResumed = false;
            if (currentId != null && resumed.remove(currentId)) {
                children.get(currentId).pause();
            }
        }

        @Implementation
        protected void dispatchDestroy(boolean finishing) {
            for (String id : children.keySet().toArray(new String[0])) {
                destroyActivity(id, finishing);
            }
        }
    }
}
