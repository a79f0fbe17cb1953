/*
 * Declares the calls an activity-level delegate provides. Themes are chosen by index or name,
 * layouts by index, and there are switches for the toolbar, status bar, navigation, full screen
 * and swipe, plus recreating or refreshing an activity. Most calls take the Activity they act on,
 * while applyContext and applyLayoutContext take a base Context. The interface only declares these
 * calls; implementing classes supply the behaviour.
 */
package org.welsalor.base.hook;

import android.app.Activity;
import android.content.Context;

public interface ActivityDelegate {

    boolean isThemeActive();

    void setThemeIndex(Activity activity, int index);

    void setThemeName(Activity activity, String name);

    void setThemeEnabled(Activity activity, boolean enabled);

    void applyContext(Context baseContext);

    void setTheme(String name);

    void setDefaultTheme(boolean applyIfNecessary);

    boolean isActivityThemed(Activity activity);

    int getThemeIndex(Activity activity);

    Class getThemeClass();

    void setLayoutIndex(Activity activity, int index);

    void setLayoutEnabled(Activity activity, boolean enabled);

    void applyLayoutContext(Context baseContext);

    void setToolbarEnabled(Activity activity, boolean isToolbarEnabled);

    boolean isToolbarEnabled(Activity activity);

    void recreateActivity(Activity activity);

    void setStatusBarEnabled(Activity activity, boolean statusBarEnabled);

    void setNavigationEnabled(Activity activity, boolean enabled);

    boolean isNavigationEnabled(Activity activity);

    void setFullScreen(Activity activity, boolean fullScreen);

    boolean isFullScreen(Activity activity);

    boolean isSwipeEnabled(Activity activity);

    void refreshActivity(Activity activity);
}
