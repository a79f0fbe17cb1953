package org.welsalor.base.activity.settings;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.welsalor.Ui;
import org.welsalor.base.AppConfig;
import org.welsalor.gdbase.activity.LocalPreferenceListActivity;

@RunWith(RobolectricTestRunner.class)
public class PreferenceEditTest {

    @Test
    public void rowOpensItsEditPageAndTheNewValueIsStored() throws Exception {
        AppConfig.getInstance().putIntPref("snooze_minutes", 5);
        Activity list = Ui.start(LocalPreferenceListActivity.class);
        View row = Ui.byText(list, "snooze_minutes");
        while (!(row.getParent() instanceof ListView)) {
            row = (View) row.getParent();
        }
        ListView rows = (ListView) row.getParent();
        rows.performItemClick(row, rows.getPositionForView(row), 0);
        Activity edit = Ui.follow(list);
        Ui.byText(edit, "snooze_minutes");
        Ui.byText(edit, "Integer");
        ((EditText) Ui.byText(edit, "5")).setText("10");
        Ui.clickText(edit, "Save");
        Ui.waitFor(edit::isFinishing);
        assertEquals(10, AppConfig.getInstance().getIntPref("snooze_minutes", 0));
    }
}
