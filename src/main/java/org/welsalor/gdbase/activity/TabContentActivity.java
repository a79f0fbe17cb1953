/*
 * A GDTabActivity that passes lifecycle, input, menu and dialog callbacks to a SlidingMenuActivity
 * helper built in onCreate. Touch, key dispatch and finish reach the framework through their
 * callSuper* methods. callSuperBackPressed does nothing here, and callSuperKeyDown and
 * callSuperKeyUp return false without calling the framework. Nothing is placed in the action bar's
 * content view, and the list accessors return null.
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
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TabHost;

import org.welsalor.base.activity.list.ActivityEventListener;
import org.welsalor.base.activity.list.SegmentListener;
import org.welsalor.base.activity.list.SlidingMenuActivity;
import org.welsalor.base.AppBase;
import org.welsalor.gdbase.R;

/**
 * Tab-content variant of GdBaseActivity on a tab host; it forwards to activityHelper in the same way. The default helper is a TabActivityDelegate.
 */
public class TabContentActivity extends greendroid.app.GDTabActivity implements
        ActivityEventListener {
    /**
     * The listener is attached after check(selected), so only later segment changes reach it.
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
        getActionBarView().getSegmentedControl().setOnCheckedChangeListener(new TabSegmentCheckListener(this, listener));
    }

    /**
     * Assigned once in onCreate and read by every forwarding method and by TabTitleClickListener.
     * It is null before onCreate.
     */
    protected SlidingMenuActivity activityHelper;

    @Override
    public void callSuperBackPressed() {
    }

    @Override
    public boolean isHomeDisabled() {
        return false;
    }

    @Override
    public CharSequence getCustomTitle() {
        return null;
    }

    /**
     * The path the helper's animated finish can use to reach the framework's finish, since finish
     * itself calls the helper.
     */
    @Override
    public void callSuperFinish() {
        super.finish();
    }

    /**
     * Same branch as GdBaseActivity.onHomeClicked(): back when home is enabled and there is no sliding menu;
     * otherwise record the toggle and close the menu.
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
     * The helper receives only the position, and the click is always reported as handled.
     */
    @Override
    public boolean onHandleActionBarItemClick(greendroid.widget.ActionBarItem item, int position) {
        activityHelper.onActionBarItemClick(position);
        return true;
    }

    /**
     * The TabHost in this activity's own view tree (the one the helper adds tabs to), looked up
     * directly rather than through TabActivity's cached field.
     */
    @Override
    public TabHost getTabHost() {
        return (TabHost) findViewById(android.R.id.tabhost);
    }

    /**
     * Called once from onCreate. A null result leaves the TabActivityDelegate default in place.
     */
    protected SlidingMenuActivity createHelper() {
        return null;
    }

    /**
     * With this and isHomeDisabled false, home acts as back and the icon shows as back.
     */
    protected boolean hasSlidingMenu() {
        return false;
    }

    /**
     * Activity results go only to the helper.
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
     * The helper decides the result, and the framework dispatch runs only through
     * callSuperDispatchTouchEvent.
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

    /**
     * The framework handles the item only when the helper declines it.
     */
    @Override
    public boolean onContextItemSelected(MenuItem item) {
        if (activityHelper.onContextItemSelected(item)) {
            return true;
        }
        return super.onContextItemSelected(item);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A true _hide_title_bar_ extra hides the action bar. If the extra is absent it counts as
        // false.
        if (getIntent().getBooleanExtra("_hide_title_bar_", false)) {
            getActionBarView().setVisibility(View.GONE);
        }
        // The helper must be set before onInit and before any other forwarded callback runs.
        activityHelper = createHelper();
        if (activityHelper == null) {
            activityHelper = new TabActivityDelegate(this, this);
        }
        activityHelper.onInit(savedInstanceState);
    }

    @Override
    public void onCreateContextMenu(ContextMenu menu, View v,
                                    ContextMenu.ContextMenuInfo menuInfo) {
        activityHelper.onCreateContextMenu(menu, v, menuInfo);
    }

    /**
     * Both overloads use the helper's dialog and fall back to the framework on null.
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

    /**
     * The framework is destroyed first, then the helper is told.
     */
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

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // Unlike the other bases, the home button is set up here before the helper's onCreate2. The
        // title listener is installed last.
        if (!isHomeDisabled() && !hasSlidingMenu()) {
            getActionBarView().showHomeAsBack();
        } else {
            getActionBarView().showHomeAsMenu();
        }
        activityHelper.onCreate2(savedInstanceState);
        getActionBarView().setOnTitleViewClickListener(new TabTitleClickListener(this));
    }

    /**
     * The framework prepares the dialog first, then the helper.
     */
    @Override
    protected void onPrepareDialog(int id, Dialog dialog, Bundle args) {
        super.onPrepareDialog(id, dialog, args);
        activityHelper.onPrepareDialogWithBundle(id, dialog, args);
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        return activityHelper.onPrepareMenu(menu);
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

    /**
     * The helper restores before the framework, and on save it writes before the framework too.
     */
    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        activityHelper.onRestoreState(savedInstanceState);
        super.onRestoreInstanceState(savedInstanceState);
    }

    @Override
    protected void onResume() {
        super.onResume();
        activityHelper.onResume();
    }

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
        // Finishing is left to the helper's animated finish.
        activityHelper.finishWithAnimation();
    }

    /**
     * There is no list here, so the setter ignores the adapter and both getters return null.
     */
    @Override
    public void setListAdapter(ListAdapter adapter) {
    }

    @Override
    public ListAdapter getListAdapter() {
        return null;
    }

    @Override
    public ListView getListView() {
        return null;
    }

    @Override
    public boolean callSuperDispatchKeyEvent(KeyEvent event) {
        return super.dispatchKeyEvent(event);
    }

    /**
     * Every key event goes to the helper, which reaches the framework through
     * callSuperDispatchKeyEvent.
     */
    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        return activityHelper.onDispatchKeyEvent(event);
    }

    @Override
    public boolean isBackIntercepted() {
        return false;
    }

    /**
     * Both key fallbacks report the key as not handled without passing it to the framework.
     */
    @Override
    public boolean callSuperKeyDown(int keycode, KeyEvent event) {
        return false;
    }

    @Override
    public boolean callSuperKeyUp(int keycode, KeyEvent event) {
        return false;
    }
}
