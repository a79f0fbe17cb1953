package org.welsalor.privacy;

import android.app.Activity;

import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.welsalor.Ui;

/** Fills the form pages of the privacy screens as a user does: type into the fields, tap save. */
final class Forms {

    private Forms() {
    }

    /**
     * Types the texts into the page's text fields, in order, and taps the save item. The page's
     * background save task runs before this returns.
     */
    static void fillAndSave(Activity page, String... texts) {
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        Ui.fill(page, texts);
        ((greendroid.app.GDActivity) page).onHandleActionBarItemClick(null, 0);
        Ui.idle();
    }
}
