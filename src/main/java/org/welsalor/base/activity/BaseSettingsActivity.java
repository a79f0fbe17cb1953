/*
 * Builds a PreferenceActivity around a single helper created in onCreate. The activity calls the
 * helper's onInit at once and its onCreate2 from onPostCreate. After that, every lifecycle, menu,
 * key, touch and back-press event calls the framework first where it overrides a lifecycle step,
 * then the helper. The callSuper methods let the helper fall back to the framework. The remaining
 * ActivityEventListener members return fixed values: false, null or nothing.
 */
package org.welsalor.base.activity;

import android.os.Bundle;
import android.preference.PreferenceActivity;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.widget.TabHost;

import org.welsalor.base.activity.list.ActivityEventListener;
import org.welsalor.base.activity.list.PermissionResult;
import org.welsalor.base.activity.others.PreferenceSettingsPage;

/**
 * A PreferenceActivity that hands its lifecycle, menu, key and touch handling to a
 * PreferenceSettingsPage helper.
 */
public class BaseSettingsActivity extends PreferenceActivity implements ActivityEventListener {
    /**
     * Assigned once in onCreate and never null afterwards. The other callbacks use it without a
     * null check, relying on onCreate having run first.
     */
    private PreferenceSettingsPage helper;

    /**
     * Subclass hook. Returning null, as this default does, makes onCreate fall back to a plain
     * PreferenceSettingsPage.
     */
    protected PreferenceSettingsPage createHelper() {
        return null;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The helper is built after super.onCreate, so it works against an initialised
        // PreferenceActivity. Its onInit gets the same saved state the framework saw.
        this.helper = createHelper();
        if (this.helper == null)
            this.helper = new PreferenceSettingsPage(this);
        this.helper.onInit(savedInstanceState);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        return this.helper.onCreateMenu(menu);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        this.helper.onActivityDestroy();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem aItem) {
        return this.helper.onMenuItemSelected(aItem);
    }

    @Override
    protected void onPause() {
        super.onPause();
        this.helper.onPaused();
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // onCreate2 is the helper's second setup stage, run after the framework's own post-create
        // work and after onInit.
        this.helper.onCreate2(savedInstanceState);
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        this.helper.onRestarted();
    }

    @Override
    protected void onResume() {
        super.onResume();
        this.helper.onResume();
    }


    @Override
    protected void onStop() {
        super.onStop();
        // onStop maps to the helper's onStopped.
        this.helper.onStopped();
    }

    /**
     * callSuperDispatchKeyEvent and callSuperDispatchTouchEvent reach the framework's default dispatch. Calling the
     * overridden methods instead would route back into the helper.
     */
    @Override
    public boolean callSuperDispatchKeyEvent(KeyEvent event) {
        return super.dispatchKeyEvent(event);
    }

    @Override
    public boolean callSuperDispatchTouchEvent(MotionEvent event) {
        return super.dispatchTouchEvent(event);
    }

    /**
     * Always reports that back presses are not intercepted here. The helper still receives them
     * through onBackPressed.
     */
    @Override
    public boolean isBackIntercepted() {
        return false;
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Every key event passes through the helper, which can return it to the framework with
        // callSuperDispatchKeyEvent.
        return this.helper.onDispatchKeyEvent(event);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // Touch events take the same route, coming back through callSuperDispatchTouchEvent.
        return this.helper.onTouchEvent(event);
    }

    @Override
    public boolean callSuperKeyUp(int keyCode, KeyEvent event) {
        // Key-up and key-down fall-throughs report the event as unhandled and do not reach the
        // framework's onKeyUp or onKeyDown.
        return false;
    }

    @Override
    public boolean callSuperKeyDown(int keyCode, KeyEvent event) {
        return false;
    }

    @Override
    public void requestPermissionsWithCallback(String[] permissions, int requestCode, PermissionResult callback) {

    }

    @Override
    public boolean isHomeDisabled() {
        return false;
    }

    @Override
    public TabHost getTabHost() {
        return null;
    }

    @Override
    public void callSuperFinish() {
        super.finish();
    }

    /**
     * callSuperFinish and callSuperBackPressed let the helper run the framework behaviour after its own
     * handling.
     */
    @Override
    public void onBackPressed() {
        this.helper.onBackPressed();
    }

    @Override
    public void callSuperBackPressed() {
        super.onBackPressed();
    }

    @Override
    public CharSequence getCustomTitle() {
        return null;
    }
}
