/*
 * Shows log rows from LogDao, filtered through LogFilterDao, in a list, with menu actions to call
 * clearPending, wipe all logs after an alert, pick filter classes, and toggle a timer that calls
 * clearPending every 5 seconds. The autoRefreshing flag and RefreshHandler together hold the timer
 * state: onPrepareMenu reads the flag for the item title, and onActivityDestroy stops the handler.
 */
package org.welsalor.base.activity.settings;

import android.app.Activity;
import android.database.Cursor;
import android.os.Handler;
import android.os.Message;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.BaseAdapter;

import org.welsalor.base.AppBase;
import org.welsalor.base.activity.list.ActivityMenu;
import org.welsalor.base.picker.LogCursorAdapter;
import org.welsalor.base.dao.LogDao;
import org.welsalor.base.dao.LogFilterDao;

public class AutoRefreshLogActivity extends ActivityMenu {
    /**
     * Built with the no-argument Handler constructor, so it is bound to the looper of the thread
     * that constructs this activity object.
     */
    private RefreshHandler refreshHandler = new RefreshHandler();
    private boolean autoRefreshing;

    public AutoRefreshLogActivity(Activity activity) {
        super(activity);
    }

    @Override
    public void onMenuItemClicked(final int id) {
        switch (id) {
            case 0:
                clearPending();
                break;
            case 1:
                AppBase.getInstance().showSimpleAlert(getActivity(), "",
                        new ClearLogsListener(this));
                break;
            case 2:
                // The cursor goes to manageCursor before the dialog uses it, and LogFilterCallback
                // writes each item's checked state back.
                final Cursor c = LogFilterDao.me().getAll();
                manageCursor(c);
                AppBase.getInstance().showMultiChoiceFromCursor(getActivity(), "Filter", c, 2, 1,
                        new LogFilterCallback(this));
                break;
        }
    }

    @Override
    public boolean onCreateMenu(Menu menu) {
        menu.add(0, 0, 0, "\u5f00\u542f\u5b9a\u65f6\u5237\u65b0");
        return true;
    }

    @Override
    public boolean onMenuItemSelected(MenuItem item) {
        // The flag is read to pick stop or start and only then toggled, so afterwards it names the
        // state the handler is in.
        if (item.getItemId() == 0) {
            if (autoRefreshing) {
                refreshHandler.stop();
            } else {
                refreshHandler.start(5000);
            }
            autoRefreshing = !autoRefreshing;
        }
        return false;
    }

    @Override
    public boolean onPrepareMenu(Menu menu) {
        menu.getItem(0).setTitle(autoRefreshing ? "\u5173\u95ed\u5b9a\u65f6\u5237\u65b0" : "\u5f00\u542f\u5b9a\u65f6\u5237\u65b0");
        return true;
    }

    @Override
    public void onActivityDestroy() {
        // Removing the queued message here keeps a refresh from firing after the activity is
        // destroyed.
        refreshHandler.stop();
        super.onActivityDestroy();
    }

    @Override
    protected BaseAdapter createAdapter() {
        return new LogCursorAdapter(getActivity(), getCursor());
    }

    @Override
    protected Cursor getCursor() {
        return LogDao.me().getAllByFilter();
    }

    class RefreshHandler extends Handler {
        public void stop() {
            removeMessages(0);
        }

        public void start(int millsToStart) {
            // Removing any pending message first keeps at most one refresh queued, even if start
            // is called twice in a row.
            removeMessages(0);
            sendMessageDelayed(obtainMessage(0), millsToStart);
        }

        @Override
        public void handleMessage(Message msg) {
            clearPending();
            // Re-arming after each tick makes the refresh repeat every 5000 ms until stop removes
            // the message.
            start(5000);
        }
    }
}
