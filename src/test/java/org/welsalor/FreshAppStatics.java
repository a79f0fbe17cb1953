package org.welsalor;

import java.lang.reflect.Field;

import org.robolectric.pluginapi.TestEnvironmentLifecyclePlugin;

/**
 * Robolectric creates a new Application for every test in one process, while the app keeps its
 * config and core as process-wide singletons that its start skips when already set. Clearing
 * them before each Application is created gives every test the start of a freshly launched app.
 */
public class FreshAppStatics implements TestEnvironmentLifecyclePlugin {

    @Override
    public void onSetupApplicationState() {
        clear("org.welsalor.base.AppBase", "instance");
        clear("org.welsalor.ds.core.DSDataManager", "instance4");
        clear("org.welsalor.base.dao.BackupDao", "me");
        clear("org.welsalor.base.http.sync.SyncManager", "instance");
        clear("com.github.johnpersano.supertoasts.ManagerSuperActivityToast", "mManagerSuperActivityToast");
        clear("de.greenrobot.event.EventBus", "defaultInstance"); // drops earlier tests' pages from the bus
    }

    private static void clear(String cls, String field) {
        try {
            Field f = Class.forName(cls).getDeclaredField(field);
            f.setAccessible(true);
            f.set(null, null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
