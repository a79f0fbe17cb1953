/*
 * The base GreenDroid activity that hands nearly every lifecycle, input, menu and dialog callback
 * to a SlidingMenuActivity helper held in activityHelper. onCreate picks the helper through the
 * createHelper hook and falls back to a plain SlidingMenuActivity, and every later callback
 * assumes it is set. The helper reaches the framework defaults through the callSuper* methods,
 * because the public overrides loop straight back into it. Subclasses steer the home button
 * through isHomeDisabled and hasSlidingMenu, which both return false here.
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

import org.welsalor.base.AppBase;
import org.welsalor.base.activity.list.ActivityEventListener;
import org.welsalor.base.activity.list.SegmentListener;
import org.welsalor.base.activity.list.SlidingMenuActivity;
import org.welsalor.gdbase.R;

public class GdBaseActivity extends greendroid.app.GDActivity implements
        ActivityEventListener {
    /**
     * Fills the segmented control with names, checks selected and shows it, and only then attaches
     * a listener that forwards later changes. Because check runs first, the initial selection is
     * not reported to the new listener.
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
        getActionBarView().getSegmentedControl().setOnCheckedChangeListener(new GdBaseSegmentCheckListener(this, listener));
    }

    /**
     * Set once in onCreate and read by every forwarding method and by GdBaseTitleClickListener. It
     * is null until onCreate runs.
     */
    public SlidingMenuActivity activityHelper;

    /**
     * Lets the helper fall back to the framework's back handling, since calling onBackPressed
     * would route back into the helper.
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
     * With both hooks at their false defaults, the first branch runs and home acts as back through
     * the helper. If a subclass disables home or has a sliding menu, the click is logged as
     * toggle_sliding_menu with from=top and the menu is closed.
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
     * Passes only the position to the helper and always reports the click as handled.
     */
    @Override
    public boolean onHandleActionBarItemClick(greendroid.widget.ActionBarItem item, int position) {
        activityHelper.onActionBarItemClick(position);
        return true;
    }

    /**
     * A subclass hook run once from onCreate. Returning null keeps the default
     * SlidingMenuActivity.
     */
    protected SlidingMenuActivity createHelper() {
        return null;
    }

    protected boolean hasSlidingMenu() {
        return false;
    }

    /**
     * Called from onCreate after the helper exists and before onInit. A null header leaves the
     * action bar content unchanged.
     */
    protected void applyContentView() {
        View contentView = activityHelper.getHeaderView();
        if (contentView != null) {
            setActionBarContentView(contentView);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        activityHelper.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public boolean callSuperDispatchTouchEvent(MotionEvent ev) {
        return super.dispatchTouchEvent(ev);
    }

    /**
     * The helper decides the result. The framework's dispatch runs only if the helper calls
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
     * The framework sees the item only when the helper returns false.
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
        // When the _hide_title_bar_ extra is true the action bar is hidden. A missing extra counts
        // as false.
        if (getIntent().getBooleanExtra("_hide_title_bar_", false)) {
            getActionBarView().setVisibility(View.GONE);
        }
        // The helper must exist before applyContentView, onInit and any other forwarded callback.
        activityHelper = createHelper();
        if (activityHelper == null) {
            activityHelper = new SlidingMenuActivity(this);
        }
        applyContentView();
        activityHelper.onInit(savedInstanceState);
    }

    /**
     * The helper restores its state before the framework restores its own.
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
     * Both overloads ask the helper first and fall back to the framework when it returns null.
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
     * Runs after onCreate, and the helper's onCreate2 runs before the home icon is chosen. The
     * icon uses the same test as onHomeClicked, so a back arrow shows exactly when home acts as
     * back.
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
        getActionBarView().setOnTitleViewClickListener(new GdBaseTitleClickListener(this));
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

    @Override
    protected void onResume() {
        super.onResume();
        activityHelper.onResume();
    }

    /**
     * The helper writes into outState before the framework adds its own entries.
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
        // Finishing goes through the helper's animated finish, and callSuperFinish is the route to
        // the framework's finish.
        activityHelper.finishWithAnimation();
    }

    /**
     * This activity has no list or tab host, so the adapter setter ignores its argument and the
     * list and tab getters return null.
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
     * The framework's key dispatch runs only through callSuperDispatchKeyEvent. onKeyDown and
     * onKeyUp likewise rely on callSuperKeyDown and callSuperKeyUp.
     */
    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        return activityHelper.onDispatchKeyEvent(event);
    }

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
}
