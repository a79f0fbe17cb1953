package org.welsalor.gdbase.dispatch;

import greendroid.app.GDApplication;

import org.welsalor.base.AppInitializer;

/**
 * Application base that creates an {@link AppInitializer} on start and runs it;
 * subclasses may supply their own initializer.
 */
public class GdBaseApplication extends GDApplication {

    private AppInitializer helper;

    /**
     * Called in {@link #onCreate()} before the initializer is created.
     */
    protected void onPreCreate() {
    }

    protected AppInitializer createHelper() {
        return new AppInitializer(this);
    }

    @Override
    public void onCreate() {
        // The superclass setup runs first, then onPreCreate, then the initializer. A null from
        // createHelper skips initialization entirely.
        super.onCreate();
        onPreCreate();
        helper = createHelper();
        if (helper != null) {
            helper.initApplication();
        }
    }
}
