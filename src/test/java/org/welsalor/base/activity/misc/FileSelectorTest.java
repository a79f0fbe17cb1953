/*
 * Drives the file selector end to end under Robolectric. It makes a folder tree under external
 * storage and starts the selector in selection mode 1 at that root. It then enters a subfolder by
 * clicking its list row and creates a new folder through the dialog. Finally it checks that the
 * activity finishes with the new folder's path as its result. The recursive find helper locates
 * the dialog's name field without an id.
 */
package org.welsalor.base.activity.misc;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Environment;
import android.widget.EditText;
import android.widget.ListView;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.welsalor.Ui;
import org.welsalor.gdbase.activity.FileSelector;

@RunWith(RobolectricTestRunner.class)
public class FileSelectorTest {

    @Test
    public void browseNewFolderAndReturnPath() throws Exception {
        File root = new File(Environment.getExternalStorageDirectory(), "MC_Backup");
        // mkdirs creates both the root and "old", so the list has an entry to show before the
        // selector reads the start path.
        new File(root, "old").mkdirs();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FileSelector.class);
        intent.putExtra("SELECTION_MODE", 1);
        intent.putExtra("START_PATH", root.getAbsolutePath());
        Activity sel = Ui.start(FileSelector.class, intent);
        ListView list = sel.findViewById(android.R.id.list);
        // The list fills after the activity starts, so without this wait the loop below could see
        // no rows.
        Ui.waitFor(() -> list.getCount() > 0);
        for (int i = 0; i < list.getCount(); i++) {
            if ("old".equals(((FileSelectorActivity.FileItem) list.getItemAtPosition(i)).name)) {
                list.performItemClick(null, i, i);
            }
        }
        // The location label changes only once the row click is handled; waiting for it keeps New
        // folder from acting in the root.
        Ui.waitFor(() -> Ui.texts(sel).contains("Location: " + new File(root, "old").getAbsolutePath()));
        Ui.byText(sel, "Location: " + new File(root, "old").getAbsolutePath());
        Ui.clickText(sel, "New folder");
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        ((EditText) find(dialog.getWindow().getDecorView())).setText("mine");
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Ui.idle();
        File mine = new File(root, "old/mine");
        assertTrue(mine.isDirectory());
        // Confirming the dialog is expected to finish the selector at once, with RESULT_OK and the
        // new path under RESULT_PATH.
        assertTrue(sel.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(sel).getResultCode());
        assertEquals(mine.getAbsolutePath(), shadowOf(sel).getResultIntent().getStringExtra("RESULT_PATH"));
    }

    /**
     * Depth-first search over children in index order that returns the first EditText found, or
     * null when the tree holds none.
     */
    private static android.view.View find(android.view.View v) {
        if (v instanceof EditText) {
            return v;
        }
        if (v instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) {
                android.view.View f = find(((android.view.ViewGroup) v).getChildAt(i));
                if (f != null) {
                    return f;
                }
            }
        }
        return null;
    }
}
