/*
 * Sets up a list screen and hands its events to an ActivityMenu delegate. onCreate gets the
 * delegate from createDelegate, or falls back to a plain ActivityMenu, then sets the content and
 * calls delegate.onInit. Every setContentView triggers onContentChanged, which binds listView, its
 * empty view and its click listener, and posts a focus request. listView, listAdapter and
 * listAttached are shared by onContentChanged, ensureListView and setListAdapter, so a stored
 * adapter is reattached when the content is replaced. The delegate must exist before any forwarded
 * callback runs, since none of them check it for null.
 */
package org.welsalor.base.activity.list;

import android.app.Dialog;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.FragmentActivity;
import android.view.ContextMenu;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TabHost;

import org.welsalor.base.R;

/**
 * Activity around a ListView. Nearly every lifecycle, menu, dialog, key and touch callback is
 * forwarded to delegate. The callSuper* methods give the delegate access to default Activity handling.
 */
public class ListPageActivity extends FragmentActivity implements ActivityEventListener {

    /**
     * Bound to the thread that creates the activity. It is only used to post focusRunnable, which
     * onDestroy removes.
     */
    final private Handler handler = new Handler();

    /**
     * False until the first onContentChanged, so the adapter reattach step is skipped for the
     * initial content.
     */
    private boolean listAttached = false;
    public ActivityMenu delegate;

    /**
     * Kept so the adapter can be put back on a new list view after the content is replaced.
     */
    protected ListAdapter listAdapter;

    protected ListView listView;

    private Runnable focusRunnable = new FocusListRunnable(this);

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

    /**
     * Hook for subclasses. Returning null, as here, makes onCreate use a plain ActivityMenu.
     */
    protected ActivityMenu createDelegate() {
        return null;
    }

    @Override
    public void requestPermissionsWithCallback(final String[] permissions, int requestCode, PermissionResult callback) {

    }

    private AdapterView.OnItemClickListener itemClickListener = new ListItemClickListener(this);

    /**
     * Ensures the list view has been created before Activity restores all
     * of the view states.
     *
     *@see Activity#onRestoreInstanceState(Bundle)
     */
    @Override
    protected void onRestoreInstanceState(Bundle state) {
        // The delegate restores its state first, then the list view is ensured, then the framework
        // restores view states.
        delegate.onRestoreState(state);
        ensureListView();
        super.onRestoreInstanceState(state);
    }

    /**
     * Updates the screen state (current list and other views) when the
     * content changes.
     *
     * @see Activity#onContentChanged()
     */
    @Override
    public void onContentChanged() {
        super.onContentChanged();
        View emptyView = findViewById(R.id.empty);
        this.listView = (ListView) findViewById(R.id.list);
        if (this.listView == null) {
            // Any content set on this activity must contain a ListView with id R.id.list.
            throw new RuntimeException(
                    "Your content must have a ListView whose id attribute is " +
                            "'android.R.id.list'");
        }
        if (emptyView != null) {
            listView.setEmptyView(emptyView);
        }
        listView.setOnItemClickListener(itemClickListener);
        // For example, if setListAdapter(a) is called and then the content is replaced, the new
        // ListView has no adapter, so a is set on it again.
        if (listAttached) {
            // Can only do this after the list view has been instantiated.
            if (listView.getAdapter() == null) {
                ListAdapter adapter = listAdapter;
                if (adapter != null) {
                    setListAdapter(adapter);
                }
            }
        }

        // The focus request is posted rather than run, so it happens after the current message
        // finishes. Each content change posts it again.
        handler.post(focusRunnable);
        listAttached = true;
    }

    @Override
    public boolean onContextItemSelected(MenuItem item) {
        if (delegate.onContextItemSelected(item))
            return true;
        return super.onContextItemSelected(item);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The delegate is created before applyContentView because that method reads the delegate's
        // header view.
        delegate = createDelegate();
        if (delegate == null) {
            delegate = new ActivityMenu(this);
        }

        // The setContentView inside this call re-enters onContentChanged, which throws if the
        // layout lacks R.id.list.
        applyContentView();

        // The delegate is initialised after the content exists; its onCreate2 follows later, in
        // onPostCreate.
        delegate.onInit(savedInstanceState);
    }

    @Override
    public void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {
        delegate.onCreateContextMenu(menu, v, menuInfo);
    }

    @Override
    protected Dialog onCreateDialog(int id) {
        // A null result means the delegate has no dialog for this id, so the default handling is
        // used.
        Dialog dialog = delegate.onCreateDialogLegacy(id);
        if (dialog != null)
            return dialog;
        return super.onCreateDialog(id);
    }

    @Override
    protected Dialog onCreateDialog(int id, Bundle args) {
        Dialog dialog = delegate.onCreateDialog(id, args);
        if (dialog != null)
            return dialog;
        return super.onCreateDialog(id, args);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Menu creation, preparation and item selection return the delegate's answer without
        // calling super.
        return delegate.onCreateMenu(menu);
    }

    @Override
    protected void onDestroy() {
        // Pending focus requests are removed before teardown, so none of them runs after destroy.
        handler.removeCallbacks(focusRunnable);
        super.onDestroy();
        delegate.onActivityDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Key handling belongs to the delegate, which can fall back to default handling through
        // callSuperKeyDown and callSuperKeyUp.
        return delegate.onKeyDown(keyCode, event);
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        return delegate.onKeyUp(keyCode, event);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        return delegate.onMenuItemSelected(item);
    }

    @Override
    protected void onPause() {
        super.onPause();
        delegate.onPaused();
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // Runs after onCreate, onStart and onRestoreInstanceState, so the delegate's second setup
        // stage sees the restored state.
        delegate.onCreate2(savedInstanceState);
    }

    @Override
    protected void onPrepareDialog(int id, Dialog dialog) {
        super.onPrepareDialog(id, dialog);
        delegate.onPrepareDialog(id, dialog);
    }

    @Override
    protected void onPrepareDialog(int id, Dialog dialog, Bundle args) {
        super.onPrepareDialog(id, dialog, args);
        delegate.onPrepareDialogWithBundle(id, dialog, args);
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        return delegate.onPrepareMenu(menu);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        delegate.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        delegate.onRestarted();
    }

    @Override
    protected void onResume() {
        super.onResume();
        delegate.onResume();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // The delegate writes its state before the framework saves view state.
        delegate.onSaveInstanceState(outState);
        super.onSaveInstanceState(outState);
    }

    @Override
    protected void onStart() {
        super.onStart();
        delegate.onStarted();
    }

    @Override
    protected void onStop() {
        super.onStop();
        delegate.onStopped();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // Every touch goes to the delegate first. Views only receive it if that path calls
        // callSuperDispatchTouchEvent.
        return delegate.onTouchEvent(event);
    }

    @Override
    public boolean callSuperKeyDown(int keyCode, KeyEvent event) {
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public boolean callSuperDispatchKeyEvent(KeyEvent event) {
        return super.dispatchKeyEvent(event);
    }

    @Override
    public boolean callSuperDispatchTouchEvent(MotionEvent event) {
        return super.dispatchTouchEvent(event);
    }

    @Override
    public boolean callSuperKeyUp(int keyCode, KeyEvent event) {
        return super.onKeyUp(keyCode, event);
    }

    @Override
    public boolean isHomeDisabled() {
        return false;
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // All key events, not only Back, are routed through delegate.onDispatchKeyEvent.
        return delegate.onDispatchKeyEvent(event);
    }

    /**
     * Loads list_with_empty_view only when no list view is bound, replacing the current content.
     * That setContentView re-enters onContentChanged, which sets listView.
     */
    private void ensureListView() {
        if (listView != null) {
            return;
        }
        setContentView(R.layout.list_with_empty_view);
    }

    protected void onListItemClick(ListView l, View v, int position, long id) {
        delegate.onListItemClick(l, v, position, id);
    }

    /**
     * A delegate header view becomes the whole content view, so it must itself contain the
     * R.id.list ListView. Without one, the default list layout without an action bar is used.
     */
    protected void applyContentView() {
        View headerView = delegate.getHeaderView();
        if (headerView != null) {
            setContentView(headerView);
        } else {
            setContentView(R.layout.list_with_empty_view_no_action_bar);
        }
    }

    @Override
    public ListAdapter getListAdapter() {
        return listAdapter;
    }

    @Override
    public ListView getListView() {
        // May replace the content view if no list is bound yet.
        ensureListView();
        return listView;
    }

    @Override
    public TabHost getTabHost() {
        return null;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        delegate.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onBackPressed() {
        // super is not called here; the delegate reaches default Back handling through
        // callSuperBackPressed.
        delegate.onBackPressed();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        delegate.onConfigurationChanged(newConfig);
    }

    @Override
    public void setListAdapter(ListAdapter listAdapter2) {
        // Holds the activity's lock while storing and attaching the adapter. ensureListView first
        // makes sure listView is set, or onContentChanged throws.
        synchronized (this) {
            ensureListView();
            this.listAdapter = listAdapter2;
            listView.setAdapter(listAdapter2);
        }
    }

}
