/*
 * The helper exists only from onCreate on, taken from createHelper or a default
 * SlidingMenuActivity, so no forwarded callback works earlier. Most lifecycle callbacks run the
 * framework first and the helper second. Saving and restoring state reverse this, so the helper
 * touches the Bundle before the framework does. Key, touch, back and options-menu calls reach only
 * the helper, which falls back to the framework through the callSuper* methods.
 */
package org.welsalor.base.activity.list;

import android.app.Dialog;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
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

/**
 * Forwards nearly every lifecycle, input, menu and dialog callback to a SlidingMenuActivity
 * helper. The callSuper* methods give the helper a way back to the framework defaults.
 */
public class BaseActivity extends FragmentActivity implements ActivityEventListener {
    /**
     * Null until onCreate assigns it; every forwarding method below dereferences it without a
     * check.
     */
    protected SlidingMenuActivity helper;

    /**
     * Subclasses override this to supply their own helper; the null default makes onCreate fall
     * back to a plain SlidingMenuActivity.
     */
    protected SlidingMenuActivity createHelper() {
        return null;
    }

    // The callSuper* methods let the helper reach the framework's default behaviour
    @Override
    public void callSuperBackPressed() {
        super.onBackPressed();
    }

    @Override
    public boolean isBackIntercepted() {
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

    public void applyOrientation(int orientation) {
        // Shows the given resource as a long toast through AppBase.
        AppBase.getInstance().showLongToastRes(orientation);
    }

    @Override
    public boolean isHomeDisabled() {
        // Reads the "_main_point_" flag from the helper's extras and defaults to false, so it
        // needs the helper, which exists only after onCreate.
        return getBundle().getBoolean("_main_point_", false);
    }

    @Override
    public boolean callSuperDispatchKeyEvent(KeyEvent e) {
        return super.dispatchKeyEvent(e);
    }

    @Override
    public boolean callSuperKeyDown(int keyCode, KeyEvent e) {
        return super.onKeyDown(keyCode, e);
    }

    @Override
    public boolean callSuperKeyUp(int keyCode, KeyEvent e) {
        return super.onKeyUp(keyCode, e);
    }

    @Override
    public boolean callSuperDispatchTouchEvent(MotionEvent ev) {
        return super.dispatchTouchEvent(ev);
    }

    protected void applyDialogId(int i) {
        // Shows the given resource as a short toast through AppBase.
        AppBase.getInstance().showShortToastRes(i);
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Fully delegated. The framework default runs only if the helper calls
        // callSuperDispatchKeyEvent.
        return helper.onDispatchKeyEvent(event);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // Touch dispatch is handed wholly to the helper; the framework dispatch runs only through
        // callSuperDispatchTouchEvent.
        return helper.onTouchEvent(event);
    }

    @Override
    public ListAdapter getListAdapter() {
        return null;
    }

    @Override
    public ListView getListView() {
        return null;
    }

    protected Bundle getBundle() {
        return helper.getExtras2();
    }

    @Override
    public TabHost getTabHost() {
        return null;
    }

    protected void initContentView() {
        // A content view is set here only when the helper supplies a header view; otherwise this
        // method leaves the content empty.
        View headerView = helper.getHeaderView();
        if (headerView != null) {
            setContentView(headerView);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The framework handles the result first, then the helper sees the same request code,
        // result code and data.
        helper.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onBackPressed() {
        // Back presses reach only the helper; the default back action runs only through
        // callSuperBackPressed.
        helper.onBackPressed();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        helper.onConfigurationChanged(newConfig);
    }

    @Override
    public boolean onContextItemSelected(MenuItem item) {
        // The helper gets first claim on a context item, and the framework is asked only when the
        // helper returns false.
        if (helper.onContextItemSelected(item)) {
            return true;
        }
        return super.onContextItemSelected(item);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Order matters: the helper is created, the content view is set from it, and only then
        // does onInit see the saved state.
        helper = createHelper();
        if (helper == null) {
            helper = new SlidingMenuActivity(this);
        }
        initContentView();
        this.helper.onInit(savedInstanceState);
    }

    @Override
    public void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {
        helper.onCreateContextMenu(menu, v, menuInfo);
    }

    @Override
    protected Dialog onCreateDialog(int id) {
        // The helper gets the first chance to build the dialog, and the framework default is used
        // only when it returns null.
        Dialog dialog = helper.onCreateDialogLegacy(id);
        if (dialog != null) {
            return dialog;
        }
        return super.onCreateDialog(id);
    }

    @Override
    protected Dialog onCreateDialog(int id, Bundle args) {
        Dialog dialog = helper.onCreateDialog(id, args);
        if (dialog != null) {
            return dialog;
        }
        return super.onCreateDialog(id, args);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // The menu's result comes entirely from the helper, so a false from it means no options
        // menu is shown.
        return helper.onCreateMenu(menu);
    }

    @Override
    protected void onDestroy() {
        // The framework's onDestroy finishes before the helper runs its own teardown.
        super.onDestroy();
        helper.onActivityDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Key handling is fully delegated. Default behaviour runs only if the helper calls
        // callSuperKeyDown.
        return helper.onKeyDown(keyCode, event);
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        return helper.onKeyUp(keyCode, event);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        return helper.onMenuItemSelected(item);
    }

    @Override
    protected void onPause() {
        super.onPause();
        helper.onPaused();
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // onCreate2 runs after the framework's onPostCreate, later than onInit, which ran inside
        // onCreate.
        helper.onCreate2(savedInstanceState);
    }

    @Override
    protected void onPrepareDialog(int id, Dialog dialog) {
        super.onPrepareDialog(id, dialog);
        helper.onPrepareDialog(id, dialog);
    }

    @Override
    protected void onPrepareDialog(int id, Dialog dialog, Bundle args) {
        super.onPrepareDialog(id, dialog, args);
        helper.onPrepareDialogWithBundle(id, dialog, args);
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        return helper.onPrepareMenu(menu);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        helper.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // onRestarted runs only on a restart, before onStart's onStarted.
        helper.onRestarted();
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        // The helper reads the restored Bundle before the framework restores its own state.
        helper.onRestoreState(savedInstanceState);
        super.onRestoreInstanceState(savedInstanceState);
    }

    @Override
    protected void onResume() {
        super.onResume();
        helper.onResume();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // The helper writes into outState before the framework adds its own state.
        helper.onSaveInstanceState(outState);
        super.onSaveInstanceState(outState);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // onStarted runs after the framework's onStart, and after onRestarted when the activity is
        // restarting.
        helper.onStarted();
    }

    @Override
    protected void onStop() {
        super.onStop();
        helper.onStopped();
    }

    @Override
    public void requestPermissionsWithCallback(String[] permissions, int requestCode, PermissionResult callback) {
    }

    @Override
    public void setListAdapter(ListAdapter adapter) {
    }
}
