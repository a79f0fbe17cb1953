package org.welsalor.privacy;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.List;

import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;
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
        List<EditText> fields = new ArrayList<>();
        collect(page.getWindow().getDecorView(), fields);
        for (int i = 0; i < texts.length; i++) {
            fields.get(i).setText(texts[i]);
        }
        ((greendroid.app.GDActivity) page).onHandleActionBarItemClick(null, 0);
        Ui.idle();
    }

    /** The text of the last toast (the app's toasts carry their own view). */
    static String toast() {
        Toast t = ShadowToast.getLatestToast();
        return t == null ? null : ((TextView) t.getView().findViewById(org.welsalor.base.R.id.text)).getText().toString();
    }

    private static void collect(View v, List<EditText> out) {
        if (v instanceof EditText) {
            out.add((EditText) v);
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                collect(((ViewGroup) v).getChildAt(i), out);
            }
        }
    }
}
