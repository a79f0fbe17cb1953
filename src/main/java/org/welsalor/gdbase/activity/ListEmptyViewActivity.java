/*
 * The list counterpart of the base activity: a GDListActivity with an empty-view layout that
 * forwards lifecycle, input, menu, dialog and list-click callbacks to an ActivityMenu helper.
 * onCreate takes the helper from createHelper, or builds a plain ActivityMenu when that returns
 * null, and every other callback assumes it exists. The helper reaches framework behaviour through
 * the callSuper* methods, because the public overrides feed back into it. No header view is put
 * into the action bar, and the list adapter and list view come from the inherited list activity.
 */
package org.welsalor.gdbase.activity;

import android.app.Dialog;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.ContextMenu;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.TabHost;

import org.welsalor.base.activity.list.ActivityEventListener;
import org.welsalor.base.activity.list.ActivityMenu;
import org.welsalor.base.activity.list.SegmentListener;
import org.welsalor.base.AppBase;
import org.welsalor.gdbase.R;

public class ListEmptyViewActivity extends greendroid.app.GDListActivity implements
        ActivityEventListener {
    /**
     * The list activity's own handling runs first, then the helper sees the same position and row
     * id.
     */
    @Override
    protected void onListItemClick(ListView l, View v, int position, long id) {
        super.onListItemClick(l, v, position, id);
        activityHelper.onListItemClick(l, v, position, id);
    }

    /**
     * DragMainActivity replaces this with drag_main.
     */
    @Override
    public int createLayout() {
        return R.layout.list_with_empty_view;
    }

    /**
     * The new listener is attached after check(selected), so the starting segment is not reported
     * to it.
     */
    @Override
    public void setSegments(String[] names, int selected,
                            SegmentListener listener) {
        getActionBarView().getSegmentedControl().setTextSize(14);
        getActionBarView().getSegmentedControl().setTabColors(-1,
                getResources().getColor(R.color.blue_deep));
        getActionBarView().getSegmentedControl().setTabArray(names);
        getActionBarView().getSegmentedControl().check(selected);
        getActionBarView().showSegmentedControl();
        getActionBarView().getSegmentedControl().setOnCheckedChangeListener(new ListSegmentCheckListener(this, listener));
    }

    /**
     * Set once in onCreate and read directly by ListTitleClickListener. It is null before
     * onCreate.
     */
    protected ActivityMenu activityHelper;

    /**
     * The route for the helper to reach the framework's back handling without re-entering
     * onBackPressed.
     */
    @Override
    public void callSuperBackPressed() {
        super.onBackPressed();
    }

    @Override
    public boolean isHomeDisabled() {
        return false;
    }

    @Override
    public CharSequence getCustomTitle() {
        return null;
    }

    @Override
    public void callSuperFinish() {
        super.finish();
    }

    /**
     * Defaults take the back branch. Subclasses that disable home or report a sliding menu log
     * toggle_sliding_menu from the top bar and close the menu.
     */
    @Override
    protected void onHomeClicked() {
        super.onHomeClicked();
        if (!isHomeDisabled() && !hasSlidingMenu()) {
            onBackPressed();
        } else {
            AppBase.getInstance().recordStat("toggle_sliding_menu",
                    new String[]{"from", "top"});
            activityHelper.closeSlidingMenu();
        }
    }

    /**
     * Only the position reaches the helper, and the click always counts as handled.
     */
    @Override
    public boolean onHandleActionBarItemClick(greendroid.widget.ActionBarItem item, int position) {
        activityHelper.onActionBarItemClick(position);
        return true;
    }

    /**
     * Called once from onCreate. DragMainActivity keeps this null result, so it gets a plain
     * ActivityMenu.
     */
    protected ActivityMenu createHelper() {
        return null;
    }

    protected boolean hasSlidingMenu() {
        return false;
    }

    /**
     * Only the helper receives activity results.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        activityHelper.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public boolean callSuperDispatchTouchEvent(MotionEvent ev) {
        return super.dispatchTouchEvent(ev);
    }

    /**
     * Framework touch dispatch happens only when the helper calls callSuperDispatchTouchEvent.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        return activityHelper.onTouchEvent(ev);
    }

    @Override
    public void onBackPressed() {
        activityHelper.onBackPressed();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        activityHelper.onConfigurationChanged(newConfig);
    }

    @Override
    public boolean onContextItemSelected(MenuItem item) {
        if (activityHelper.onContextItemSelected(item)) {
            return true;
        }
        return super.onContextItemSelected(item);
    }

    /**
     * The helper is built after the optional title-bar hiding, and onInit is its first call.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A true _hide_title_bar_ extra hides the action bar, and an absent one counts as false.
        if (getIntent().getBooleanExtra("_hide_title_bar_", false)) {
            getActionBarView().setVisibility(View.GONE);
        }
        activityHelper = createHelper();
        if (activityHelper == null) {
            activityHelper = new ActivityMenu(this);
        }
        activityHelper.onInit(savedInstanceState);
    }

    /**
     * The helper restores first, then the framework.
     */
    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        activityHelper.onRestoreState(savedInstanceState);
        super.onRestoreInstanceState(savedInstanceState);
    }

    @Override
    public void onCreateContextMenu(ContextMenu menu, View v,
                                    ContextMenu.ContextMenuInfo menuInfo) {
        activityHelper.onCreateContextMenu(menu, v, menuInfo);
    }

    /**
     * A null dialog from the helper hands the id to the framework.
     */
    @Override
    protected Dialog onCreateDialog(int id) {
        Dialog dialog = activityHelper.onCreateDialogLegacy(id);
        if (dialog != null) {
            return dialog;
        }
        return super.onCreateDialog(id);
    }

    @Override
    protected Dialog onCreateDialog(int id, Bundle args) {
        Dialog dialog = activityHelper.onCreateDialog(id, args);
        if (dialog != null) {
            return dialog;
        }
        return super.onCreateDialog(id, args);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        return activityHelper.onCreateMenu(menu);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        activityHelper.onActivityDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return activityHelper.onKeyDown(keyCode, event);
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        return activityHelper.onKeyUp(keyCode, event);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        return activityHelper.onMenuItemSelected(item);
    }

    @Override
    protected void onPause() {
        super.onPause();
        activityHelper.onPaused();
    }

    /**
     * The home icon follows the same test as onHomeClicked, after the helper's onCreate2. A title
     * tap calls the helper's openHome.
     */
    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        activityHelper.onCreate2(savedInstanceState);
        if (!isHomeDisabled() && !hasSlidingMenu()) {
            getActionBarView().showHomeAsBack();
        } else {
            getActionBarView().showHomeAsMenu();
        }
        getActionBarView().setOnTitleViewClickListener(new ListTitleClickListener(this));
    }

    @Override
    protected void onPrepareDialog(int id, Dialog dialog) {
        super.onPrepareDialog(id, dialog);
        activityHelper.onPrepareDialog(id, dialog);
    }

    @Override
    protected void onPrepareDialog(int id, Dialog dialog, Bundle args) {
        super.onPrepareDialog(id, dialog, args);
        activityHelper.onPrepareDialogWithBundle(id, dialog, args);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        activityHelper.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        activityHelper.onRestarted();
    }

    @Override
    protected void onResume() {
        super.onResume();
        activityHelper.onResume();
    }

    /**
     * The helper saves before the framework.
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        activityHelper.onSaveInstanceState(outState);
        super.onSaveInstanceState(outState);
    }

    @Override
    protected void onStart() {
        super.onStart();
        activityHelper.onStarted();
    }

    @Override
    protected void onStop() {
        super.onStop();
        activityHelper.onStopped();
    }

    /**
     * @see android.app.Activity#finish()
     */
    @Override
    public void finish() {
        // Finishing is left to the helper, which can use callSuperFinish for the framework's
        // finish.
        activityHelper.finishWithAnimation();
    }

    /**
     * A list screen has no tab host, so the helper receives null.
     */
    @Override
    public TabHost getTabHost() {
        return null;
    }

    @Override
    public boolean isBackIntercepted() {
        return false;
    }

    @Override
    public boolean callSuperKeyDown(int keycode, KeyEvent event) {
        return super.onKeyDown(keycode, event);
    }

    @Override
    public boolean callSuperKeyUp(int keycode, KeyEvent event) {
        return super.onKeyUp(keycode, event);
    }

    @Override
    public boolean callSuperDispatchKeyEvent(KeyEvent event) {
        return super.dispatchKeyEvent(event);
    }

    /**
     * The helper receives every key event, and the framework path is callSuperDispatchKeyEvent.
     */
    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        return activityHelper.onDispatchKeyEvent(event);
    }
}
