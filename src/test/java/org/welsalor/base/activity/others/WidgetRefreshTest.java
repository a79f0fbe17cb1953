/*
 * Checks the widget's refresh button. A schedule widget is created in Robolectric's widget manager
 * and its refresh view is clicked. The WidgetRefreshActivity that click started is then run; it
 * must finish at once, redraw the widget and show "Refreshed".
 */
package org.welsalor.base.activity.others;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.appwidget.AppWidgetManager;
import android.content.Intent;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.welsalor.Ui;
import org.welsalor.dsw.R;
import org.welsalor.dsw.util.ScheduleWidget;

@RunWith(RobolectricTestRunner.class)
public class WidgetRefreshTest {

    @Test
    public void refreshButtonRedrawsWidgetsAndCloses() throws Exception {
        AppWidgetManager awm = AppWidgetManager.getInstance(RuntimeEnvironment.getApplication());
        // With views recreated on each update, a redraw yields a new View object, which the
        // assertNotSame below relies on.
        shadowOf(awm).setAlwaysRecreateViewsDuringUpdate(true);
        int id = shadowOf(awm).createWidget(ScheduleWidget.class, R.layout.appwidget);
        View before = shadowOf(awm).getViewFor(id);
        before.findViewById(R.id.refresh).performClick();
        // The click starts the activity from outside any activity, so it is read from the
        // application's queue.
        Intent refresh = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(WidgetRefreshActivity.class.getName(), refresh.getComponent().getClassName());
        Activity a = Ui.start(WidgetRefreshActivity.class, refresh);
        assertTrue(a.isFinishing());
        assertNotSame(before, shadowOf(awm).getViewFor(id));
        assertEquals("Refreshed", Ui.toast());
    }
}
