/*
 * Supplies shared behaviour for list-style activities as a helper that a host Activity drives. The
 * host forwards its lifecycle callbacks (onInit, onCreate2, onStarted, onResume, onPaused,
 * onStopped, onActivityDestroy), key and touch events, options menu calls and activity results
 * here, and this class reaches back through getHost for list, key and finish calls. It builds an
 * optional sliding side menu and Droppy popup menus, and loads a page background image or colour
 * once the background view has a height. Bus events reach the onEvent overloads after registerBus
 * in onInit, and each overload first passes shouldHandleEvent, which reads the lifecycleState
 * marker. Menu clicks and debounced work are posted to the shared handler.
 */
package org.welsalor.base.activity.list;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.ContextMenu;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.AbsListView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.jeremyfeinstein.slidingmenu.lib.SlidingMenu;
import com.melnykov.fab.FloatingActionButton;

import java.util.List;

import org.welsalor.base.AppBase;
import org.welsalor.base.AppConfig;
import org.welsalor.base.R;
import org.welsalor.base.activity.others.PrivacyLicenseActivity;
import org.welsalor.base.event.AccountAddedEvent;
import org.welsalor.base.event.AccountRemovedEvent;
import org.welsalor.base.event.ActivityCheckEvent;
import org.welsalor.base.event.BackgroundChangedEvent;
import org.welsalor.base.event.BackgroundEvent;
import org.welsalor.base.event.BaseEvent;
import org.welsalor.base.setting.BoolOption;
import org.welsalor.base.event.DataReadyEvent;
import org.welsalor.base.event.FreeSuccessEvent;
import org.welsalor.base.setting.LogoutEvent;
import org.welsalor.base.event.MenuChangedEvent;
import org.welsalor.base.event.NewFeedbackEvent;
import org.welsalor.base.event.PageCloseEvent;
import org.welsalor.base.setting.PairOption;
import org.welsalor.base.event.RefreshEvent;
import org.welsalor.base.event.SaveRequestEvent;
import org.welsalor.base.event.SlidingMenuEvent;
import org.welsalor.base.setting.SyncEvent;
import org.welsalor.base.setting.TextOption;
import org.welsalor.base.event.VipSuccessEvent;
import org.welsalor.base.view2.ViewFactory;
import org.welsalor.base.view2.ViewPresets;
import org.welsalor.base.http.sync.SyncManager;
import org.welsalor.base.util.CommonUtils;
import org.welsalor.base.util.DateUtil;
import org.welsalor.base.view.FloatingView;

public class SlidingMenuActivity extends ActivityHelper implements SlidingMenu.OnOpenedListener, SlidingMenu.OnClosedListener,
        com.shehabic.droppy.DroppyClickCallbackInterface {
    /**
     * Codes sent to handler. MSG_TOGGLE_MENU is sent by ClickDelayListener, MSG_REFRESH_FAB by
     * showFabAnimation and MSG_SHOW_TEXT by the TextOption handler.
     */
    static final int MSG_REFRESH_FAB = 3002;
    static final int MSG_TOGGLE_MENU = 3001;
    static final int MSG_SHOW_TEXT = 3003;
    /**
     * Null unless usesSlidingMenu returned true in onCreate2; every use outside setupSlidingMenu
     * checks it for null first.
     */
    protected SlidingMenu slidingMenu;
    /**
     * Set in onInit from the saved state, else the launch intent's extras, else a new Bundle, so
     * it is non-null after onInit. onSaveInstanceState copies it back into the saved state.
     */
    protected Bundle intentExtras;
    /**
     * Recorded on ACTION_DOWN. onTouchEvent compares touchStartY with later moves to decide when
     * to hide the keyboard; touchStartX is only recorded.
     */
    protected float touchStartX;
    protected float touchStartY;
    protected int popupCount;
    /**
     * Time of the last Back press that showed the "back again" toast in back-press mode 0. It
     * starts at 0, so the first press in that mode always shows the toast.
     */
    protected long lastBackPressTime;
    /**
     * Set true by onCreate2 and by updateRefreshFlag while not resumed; onResume clears it.
     */
    protected boolean pendingRefresh;
    /**
     * -1 means nothing saved, and restoreListPosition does nothing for negative values.
     */
    protected int savedListPosition = -1;
    protected FloatingActionButton fab;
    /**
     * clickedPosition is written by onPopupPrepare from the popup's data argument. clickedItemId
     * is read there by canRetryLoad and is never assigned in this class, so it stays -1 unless a
     * subclass sets it.
     */
    protected int clickedPosition = -1;
    protected long clickedItemId = -1L;
    /**
     * quickEntry is created only by setupQuickEntry, so it stays null unless sync is disabled and
     * the page does not quit on Back; every use checks for null.
     */
    FloatingView floatingEntry, quickEntry;
    /**
     * Last popup built by showPopup, kept so a later call can tell whether it is still on screen.
     */
    private com.shehabic.droppy.DroppyMenuPopup popupMenu;
    /**
     * Lifecycle marker: 1 after onInit, 2 after onCreate2, 3 started, 4 resumed, 5 paused, 6 after
     * onStopped, 7 destroyed. isActiveState counts 1 to 4.
     */
    private int lifecycleState;
    /**
     * Vertical item container inside the sliding menu layout. It exists only after
     * setupSlidingMenu, which is why the MenuChangedEvent handler checks slidingMenu before
     * rebuildMenu clears and refills it.
     */
    private LinearLayout menuContainer;
    /**
     * -1 until getStatusBarHeight first computes it; after that the cached value is returned even
     * if translucency changes.
     */
    private int statusBarHeight = -1;
    /**
     * Gesture helper: every touch reaches it through dispatchTouch, onInit initialises it from
     * intentExtras and onSaveInstanceState lets it write its state.
     */
    protected FlipGestureListener activityDelegate = new FlipGestureListener(this);
    public Handler handler = new MessageHandler(this);
    private BroadcastReceiver brightnessReceiver = new BrightnessReceiver(this);
    /**
     * Null unless the main-page, sync-enabled menu was built; the account events check for null
     * before changing its visibility.
     */
    private View accountItem;
    /**
     * At most one pending layout listener. showBackground adds one only when none exists and
     * applyBackground removes it, so a second request made while waiting for layout is dropped and
     * the first request's bitmap, drawable and path are the ones applied.
     */
    private BackgroundLayoutListener backgroundListener;
    /**
     * Looked up lazily by refreshBackgroundIfNeeded, and only when hasBackground is true.
     * refreshBackground, showBackground and applyBackground use it without a null check, so they
     * depend on that lookup having found the view.
     */
    private ImageView background;
    /**
     * True forces the next refresh to re-apply even when the view is already tagged as set. The
     * BackgroundChangedEvent handler and a successful sync set it; only a successful
     * applyBackground clears it.
     */
    protected boolean backgroundDirty = true;

    public SlidingMenuActivity(Activity host) {
        super(host);
    }

    /**
     * Applies a bitmap if one is given, else a drawable, but only when the background is dirty or
     * the view is not tagged true. A recycled bitmap starts refreshBackground instead. A success
     * tags the view true and clears backgroundDirty. Every path ends by removing the pending
     * layout listener, and any exception falls back to a plain white drawable.
     */
    private void applyBackground(final Bitmap aBitmap, final Drawable aDrawable, final String path) {
        try {
            // The tag is expected to be a Boolean or null. A tag of another type throws
            // ClassCastException here, which ends in the white fallback below.
            Boolean tag = (Boolean) background.getTag();
            log(" onBackgroundViewHeightReady refresh:" + backgroundDirty + ",isSet:" + tag + ",bmp:" + aBitmap + ",dra:" + aDrawable + ",view:" + background);
            boolean isResetSuccess = false;
            if (backgroundDirty || tag == null || !tag) {
                if (aBitmap != null) {
                    if (aBitmap.isRecycled()) {
                        log(" onBackgroundViewHeightReady bmp recycled");
                        refreshBackground();
                    } else {
                        Bitmap bmp = null;
                        if (path != null) {
                            // With a path, the file is decoded again at screen width by view
                            // height. For example, a screen width of 1080 and a view height of
                            // 1700 ask for 1080 by 1700. A null result falls back to the passed
                            // bitmap.
                            bmp = CommonUtils.decodeRotatedBitmap(path, AppConfig.getInstance().getScreenWidth(), background.getHeight());
                        }
                        if (bmp == null) {
                            bmp = aBitmap;
                        }
                        // The width comes from AppConfig, which onInit fills only on a main page,
                        // so other pages rely on a main page having stored it first.
                        final Bitmap newBitmap = CommonUtils.cropCenter(bmp, AppConfig.getInstance().getScreenWidth(), background.getHeight());
                        // When no decode from the path succeeded, this recycles the caller's
                        // bitmap, and a later call with that same bitmap takes the recycled branch
                        // above.
                        bmp.recycle();
                        background.setImageDrawable(new BitmapDrawable(getResources2(), newBitmap));
                        log(" onBackgroundViewHeightReady background is set");
                        isResetSuccess = true;
                    }
                } else if (aDrawable != null) {
                    background.setImageDrawable(aDrawable);
                    log(" onBackgroundViewHeightReady drawable is set");
                    isResetSuccess = true;
                }
                // A call with both bitmap and drawable null applies nothing, so the tag and the
                // dirty flag stay as they were and the next refresh tries again.
                if (isResetSuccess) {
                    background.setTag(true);
                    backgroundDirty = false;
                }
            }
            removeBackgroundListener();
        } catch (Exception e) {
            e.printStackTrace();
            log("Error set bk " + e.getLocalizedMessage());
            if (background != null) {
                background.setImageDrawable(new ColorDrawable(Color.WHITE));
            }
            removeBackgroundListener();
        }
    }

    /**
     * Takes the drawable first, unlike applyBackground. A view with a height of 0 or less has not
     * been laid out, so the request waits in a global layout listener; otherwise it is applied at
     * once.
     */
    void showBackground(final Drawable aDrawable, final Bitmap aBitmap, final String path) {
        log("showBackground view height: " + background.getHeight());
        if (background.getHeight() <= 0) {
            if (backgroundListener == null) {
                backgroundListener = new BackgroundLayoutListener(aBitmap, aDrawable, path);
                background.getViewTreeObserver().addOnGlobalLayoutListener(backgroundListener);
            }
        } else {
            applyBackground(aBitmap, aDrawable, path);
        }
    }

    /**
     * Anchors the popup on the view when one is given, else on rect, and shifts it down by the
     * status bar height plus 100 dp converted by dpToPx. The popup appears only when
     * onPopupPrepare returns true, and the base version returns false, so a subclass must override
     * it to add items and return true.
     */
    boolean showPopupForView(RectF rect, View view, int data) {
        com.shehabic.droppy.DroppyMenuPopup.Builder popupMenu;
        if (view != null) {
            popupMenu = createPopupForView(view);
        } else {
            popupMenu = createPopup(rect);
        }
        popupMenu.setYOffset(getStatusBarHeight() + CommonUtils.dpToPx(getAppContext(), 100));
        boolean result = onPopupPrepare(popupMenu, data);
        if (result) {
            showPopup(popupMenu);
        }
        return result;
    }

    protected void requestPermissionsWithDialog(String[] permissions) {
        // runIfConditionMet receives the dialog opener together with an ActionCondition keyed by
        // "setting_key_permission_dialog".
        AppBase.getInstance().runIfConditionMet(new PermissionDialogOpener(this, permissions), new AppBase.ActionCondition("setting_key_permission_dialog"));
    }

    void requestPermissions(final String... permissions) {
        // PermissionCheckCallback and WaitingMessageCallback both hold this activity, presumably
        // to reach onPermissionCheck and showWaitingMessage below.
        AppBase.getInstance().requestPermissions(new PermissionCheckCallback(this), new WaitingMessageCallback(this), permissions);
    }

    protected ListView getListView2() {
        return getHost().getListView();
    }

    /**
     * Builds the side menu, attaches it to the activity and registers this class for open and
     * close callbacks. The vertical list is filled by setupMenuItems. The horizontal row always
     * starts with settings, then adds about (main page, sync enabled), help (sync enabled) and
     * quit (main page), each after a filler from createFillImageInLayout. On a main page with sync
     * enabled the row is: settings, filler, about, filler, help, filler, quit.
     */
    private void setupSlidingMenu() {
        slidingMenu = new SlidingMenu(getActivity());
        slidingMenu.setMode(0);
        slidingMenu.setTouchModeAbove(1);
        slidingMenu.setShadowWidthRes(R.dimen.shadow_width);
        slidingMenu.setShadowDrawable(R.drawable.shadow);
        slidingMenu.setBehindOffsetRes(R.dimen.slidingmenu_offset);
        slidingMenu.setFadeDegree(0.35f);
        slidingMenu.setOnOpenedListener(this);
        slidingMenu.setOnClosedListener(this);
        slidingMenu.attachToActivity(getActivity(), 1);
        // Inflated without a parent; setMenu below is what places it in the sliding menu.
        View sliding_menu = getInflater().inflate(R.layout.sliding_menu, null);
        menuContainer = (LinearLayout) sliding_menu.findViewById(R.id.vertical_menu_container);
        setupMenuItems();
        LinearLayout horizontalMenuContainer = (LinearLayout) sliding_menu.findViewById(R.id.horizontal_menu_container);
        addVerticalMenuItem(horizontalMenuContainer, R.drawable.setting, R.string.setting, new OpenSettingsClickListener(this));
        if (isMainPage() && !AppBase.getInstance().isSyncDisabled()) {
            ViewPresets.createFillImageInLayout(getAppContext(), horizontalMenuContainer);
            addVerticalMenuItem(horizontalMenuContainer, R.drawable.about, R.string.about, new AboutClickListener(this));
        }
        if (!AppBase.getInstance().isSyncDisabled()) {
            ViewPresets.createFillImageInLayout(getAppContext(), horizontalMenuContainer);
            addVerticalMenuItem(horizontalMenuContainer, R.drawable.help, R.string.help, new HelpClickListener(this));
        }
        if (isMainPage()) {
            ViewPresets.createFillImageInLayout(getAppContext(), horizontalMenuContainer);
            addVerticalMenuItem(horizontalMenuContainer, R.drawable.exit, R.string.quit, new LogoutClickListener(this));
        }
        slidingMenu.setMenu(sliding_menu);
        // Runs after the menu exists, so the sync area starts out matching the current account and
        // sync state.
        refreshSyncStatus();
    }

    /**
     * onMenuContainerReady runs first, so items added by a subclass come before the shared ones.
     * The account, rate and donate items use a delay of 0, so their MSG_TOGGLE_MENU is sent as
     * soon as they are clicked; the others wait 1000 ms. The account item is always added on a
     * main page with sync enabled but stays hidden until a user exists.
     */
    private void setupMenuItems() {
        onMenuContainerReady(menuContainer);
        if (isMainPage() && !AppBase.getInstance().isSyncDisabled()) {
            accountItem = addMenuItemWithDelay(menuContainer, R.drawable.profile, R.string.account_info, new AccountClickListener(this), 0L);
            accountItem.setVisibility(AppConfig.getInstance().hasUser() ? View.VISIBLE : View.GONE);
            if (AppBase.getInstance().isActivityRegistered(getActivity())) {
                addMenuItem(menuContainer, R.drawable.recommend_app, R.string.recommend, new RecommendAppClickListener(this));
            }
            if (!AppBase.getInstance().isPaidVersion()) {
                addMenuItem(menuContainer, R.drawable.feedback, R.string.feedback, new FeedbackClickListener(this));
            }
            addMenuItemWithDelay(menuContainer, R.drawable.best, R.string.comment_app, new RateAppClickListener(this), 0L);
            if (!AppConfig.getInstance().isVipGrade()) {
                addMenuItemWithDelay(menuContainer, R.drawable.dollar, R.string.donate, new DonateClickListener(this), 0L);
            }
        }
        // The debug items need debug mode with sync enabled; the restore-network item is added
        // only while the network is disabled.
        if (AppBase.getInstance().isDebugMode() && !AppBase.getInstance().isSyncDisabled()) {
            addMenuItem(menuContainer, R.drawable.icon, R.string.debug_config, new Route07ClickListener(this));
            addMenuItem(menuContainer, R.drawable.icon, R.string.debug_log, new DoctorClickListener(this));
            if (AppConfig.getInstance().isNetworkDisabled()) {
                addMenuItem(menuContainer, R.drawable.icon, R.string.restore_network, new ServerUrlClickListener(this));
            }
        }
    }

    /**
     * Acts only when sync is disabled. It hides the floating entry, stores quickEntry's x and y in
     * the prefs that setupQuickEntry reads back, then hides it. It runs when the menu opens, on
     * Back, and on a save request.
     */
    private void saveQuickEntryPosition() {
        if (AppBase.getInstance().isSyncDisabled()) {
            if (floatingEntry != null) {
                floatingEntry.hide();
            }
            if (quickEntry != null) {
                AppConfig.getInstance().putIntPref("setting_quick_entry_x", quickEntry.getX());
                AppConfig.getInstance().putIntPref("setting_quick_entry_y", quickEntry.getY());
                quickEntry.hide();
            }
        }
    }

    /**
     * These four static helpers only forward to AppBase toasts: debugLog and showAlert use the
     * long duration, infoLog and showToast the short one.
     */
    public static void debugLog(String str) {
        AppBase.getInstance().showLongToastText(str);
    }

    private void removeBackgroundListener() {
        if (backgroundListener != null) {
            background.getViewTreeObserver().removeOnGlobalLayoutListener(backgroundListener);
            backgroundListener = null;
        }
    }

    public static void infoLog(String str) {
        AppBase.getInstance().showShortToastText(str);
    }

    public static void showAlert(int res) {
        AppBase.getInstance().showLongToastRes(res);
    }

    public static void showToast(int res) {
        AppBase.getInstance().showShortToastRes(res);
    }

    /**
     * Hook for popup item clicks. call() forwards the chosen item's id here, for example 511 for
     * the portal item added by onPopupPrepare.
     */
    protected void onMenuItemClicked(int index) {
    }

    public ListAdapter getListAdapter2() {
        return getHost().getListAdapter();
    }

    /**
     * Finishes through the host's super finish, then asks for slide_out_right as the exit
     * animation with no enter animation.
     */
    public void finishWithAnimation() {
        getHost().callSuperFinish();
        getActivity().overridePendingTransition(0, R.anim.slide_out_right);
    }

    public Intent getIntentData() {
        return getActivity().getIntent();
    }

    /**
     * Marks the app as restarting and reopens the home activity with CLEAR_TOP, so activities
     * above it in the task are finished. Subclasses can add extras through onPrepareIntent first.
     */
    public void restartApp() {
        AppConfig.getInstance().setRestarting(true);
        Intent intent = new Intent(getActivity(), AppBase.getInstance().getHomeActivityClass());
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        onPrepareIntent(intent);
        startActivity2(intent);
    }

    public void logout() {
        AppBase.getInstance().requestSync();
    }

    /**
     * A password that has already passed reports success at once through onAlertResult(true).
     * Otherwise type 0 uses the text password and any other type uses the pattern. With nothing
     * set, the setup screen opens for result 8003 and a prompt is shown; with one set, the check
     * screen opens for 8004. Both codes return to onAlertResult through onActivityResult.
     */
    public void openLockScreen() {
        if (AppConfig.getInstance().isPasswordPassed()) {
            onAlertResult(true);
        } else {
            if (AppConfig.getInstance().getPasswordType() == 0) {
                if (TextUtils.isEmpty(AppConfig.getInstance().getPassword())) {
                    Intent intent = new Intent(getActivity(), AppBase.getInstance().getChangePasswordClass());
                    getActivity().startActivityForResult(intent, 8003);
                    showToast(R.string.please_set_password);
                } else {
                    Intent intent = new Intent(getActivity(), AppBase.getInstance().getLoginClass());
                    getActivity().startActivityForResult(intent, 8004);
                }
            } else {
                if (TextUtils.isEmpty(AppConfig.getInstance().getPatternPassword())) {
                    Intent intent = new Intent(getActivity(), AppBase.getInstance().getProviderClassSecondary());
                    getActivity().startActivityForResult(intent, 8003);
                    showToast(R.string.please_set_password);
                } else {
                    Intent intent = new Intent(getActivity(), AppBase.getInstance().getProviderClassPrimary());
                    getActivity().startActivityForResult(intent, 8004);
                }
            }
        }
    }

    protected LayoutInflater getInflater() {
        return getActivity().getLayoutInflater();
    }

    /**
     * True for pages that are neither a main page nor quit on Back; onCreateMenu adds its settings
     * and quit items only for these.
     */
    protected boolean isSubPage() {
        return !isQuitOnBack() && !isMainPage();
    }

    protected boolean shouldHideSetting() {
        return false;
    }

    /**
     * The sync area shows only on a main page when auto sync is allowed. With a user, the tip
     * shows the loading text during a sync, else the last sync time, else the empty text, and the
     * spinner and sync button swap according to isSyncing. Without a user, only the login button
     * shows; its clicks go through ClickDelayListener, so they also post MSG_TOGGLE_MENU after
     * 1000 ms.
     */
    protected void refreshSyncStatus() {
        if (AppBase.getInstance().isAutoSyncAllowed() && isMainPage()) {
            getTitleBar(R.id.syncContainer).setVisible();
            if (AppConfig.getInstance().hasUser()) {
                // A stored time of 0, the default, means no sync yet; any positive value is
                // formatted as the last sync time.
                long lastTime = AppConfig.getInstance().getLongPref("setting_sync_time", 0L);
                String lastTimeInfo;
                if (SyncManager.me().isSyncing()) {
                    lastTimeInfo = getString2(R.string.sync_loading);
                } else if (lastTime > 0) {
                    lastTimeInfo = getStringFormatted(R.string.sync_last_time_info, DateUtil.formatTime(lastTime));
                } else {
                    lastTimeInfo = getString2(R.string.sync_empty);
                }
                findViewHelper(R.id.syncTips).setText2(lastTimeInfo).setVisible();
                getTitleBar(R.id.syncLoading).setVisibility2(SyncManager.me().isSyncing() ? View.VISIBLE : View.GONE);
                getTitleBar(R.id.syncBtn).setVisibility2(SyncManager.me().isSyncing() ? View.GONE : View.VISIBLE).setOnClickListener(new SyncClickListener(this));
                getTitleBar(R.id.loginBtn).setGone();
            } else {
                findViewHelper(R.id.syncBtn).setGone();
                getTitleBar(R.id.syncTips).setGone();
                getTitleBar(R.id.syncLoading).setGone();
                getTitleBar(R.id.loginBtn).setVisible().setOnClickListener(new ClickDelayListener(new LoginClickListener(this), 1000));
            }
        } else {
            getTitleBar(R.id.syncContainer).setGone();
        }
    }

    /**
     * Requires setupSlidingMenu to have created menuContainer. Clearing first stops the items from
     * appearing twice, since setupMenuItems only appends.
     */
    protected void rebuildMenu() {
        menuContainer.removeAllViews();
        setupMenuItems();
    }

    /**
     * Compared with event.mode in shouldHandleEvent. With the default 0, any event carrying a
     * positive mode is ignored unless a subclass returns that mode.
     */
    protected int getMode() {
        return 0;
    }

    protected boolean isResumed() {
        return lifecycleState == 4;
    }

    protected boolean isActiveState() {
        return lifecycleState == 1 || lifecycleState == 2 || lifecycleState == 4 || lifecycleState == 3;
    }

    protected void onBackgroundEvent() {
    }

    public Bundle getExtras2() {
        return intentExtras;
    }

    /**
     * Registered in onInit and unregistered at the end of onActivityDestroy, so bus events can
     * arrive between those two calls.
     */
    protected void registerBus() {
        AppBase.getInstance().registerEventBus(this);
    }

    protected void unregisterBus() {
        AppBase.getInstance().unregisterEventBus(this);
    }

    /**
     * Marker 3, which isActiveState still counts as active.
     */
    public void onStarted() {
        lifecycleState = 3;
    }

    /**
     * When resumed, the pending refresh is cleared at once; otherwise it is kept for onResume.
     */
    protected void updateRefreshFlag() {
        if (isResumed()) {
            clearPending();
            pendingRefresh = false;
        } else {
            pendingRefresh = true;
        }
    }

    public void clearPending() {
        pendingRefresh = false;
    }

    /**
     * Reached through SaveRequestEvent; the base version only saves the quick entry position.
     */
    protected void onSaveRequested() {
        saveQuickEntryPosition();
    }

    protected void resetPending() {
        pendingRefresh = false;
    }

    protected boolean hasBackground() {
        return false;
    }

    public boolean usesSlidingMenu() {
        return false;
    }

    public boolean shouldShowQuickEntry() {
        return true;
    }

    public Dialog onCreateDialog(int id, Bundle args) {
        return null;
    }

    public View addMenuItem(LinearLayout parent, int icon, int name, View.OnClickListener listener) {
        // Menu items added this way send MSG_TOGGLE_MENU 1000 ms after each click.
        return addMenuItemWithDelay(parent, icon, name, listener, 1000L);
    }

    /**
     * Appends the item to the parent before filling it, and returns it so that callers such as the
     * account item can change its visibility later. The click listener is wrapped, so each click
     * also sends MSG_TOGGLE_MENU after the given delay.
     */
    public View addMenuItemWithDelay(LinearLayout parent, int icon, int name, View.OnClickListener listener, long delay) {
        View menu_item = getInflater().inflate(R.layout.sliding_menu_item_horizontal, null);
        parent.addView(menu_item);
        ViewFactory.findTextViewIn(menu_item, R.id.name).setTextRes(name);
        menu_item.setOnClickListener(new ClickDelayListener(listener, delay));
        ViewFactory.findImageViewIn(menu_item, R.id.icon).setImageResource2(icon);
        return menu_item;
    }

    protected com.shehabic.droppy.DroppyMenuPopup.Builder createPopup(RectF frame) {
        // Resetting here is what keeps the first item of a new popup free of a leading separator.
        popupCount = 0;
        return new com.shehabic.droppy.DroppyRectBuilder(getActivity(), frame);
    }

    public String getStringFormatted(int res, Object... args) {
        return getActivity().getString(res, args);
    }

    public void onActionBarItemClick(int position) {
    }

    /**
     * Result codes are checked before request codes. 10000 and 10001 set the same result on this
     * page and finish it, so a chain of pages built on this class closes one after another. After
     * that, 8003 and 8004 come from openLockScreen, 64 from checkPrivacyLicense and 8007 from
     * startVerify.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == 10000) {
            setResultCode(10000);
            finishWithAnimation();
        } else if (resultCode == 10001) {
            setResultWithIntent(10001, data);
            finishWithAnimation();
        } else if (requestCode == 8003
                || requestCode == 8004) {
            onAlertResult(resultCode == Activity.RESULT_OK);
        } else if (requestCode == 60) {
            onStorageResult(resultCode == Activity.RESULT_OK);
        } else if (requestCode == 64) {
            // Passes the raw result code on, because onLicenseResult treats every value except
            // RESULT_CANCELED as agreement.
            onLicenseResult(resultCode);
        } else if (requestCode == 8007) {
            // startVerify also calls this directly with 8007 when a user already exists, so both
            // the login and the already-logged-in paths end in a sync status refresh.
            refreshSyncStatus();
        } else {
            // Request codes not listed above go to the offer and VIP result handlers.
            AppBase.getInstance().onActivityResult(getActivity(), requestCode, resultCode, data);
        }
    }

    public void onPrepareDialog(int id, Dialog dialog) {

    }

    public void onPrepareDialogWithBundle(int id, Dialog dialog, Bundle args) {

    }

    public void setResultWithIntent(int code, Intent data) {
        getActivity().setResult(code, data);
    }

    /**
     * Only the first requested permission decides which handler runs. An empty grant array counts
     * as denied. For example, requestStartupPermissions asks for READ_PHONE_STATE first, so its
     * result goes to onPhoneStateResult and no storage result is sent from here.
     */
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (permissions != null && permissions.length > 0) {
            if (Manifest.permission.WRITE_EXTERNAL_STORAGE.equalsIgnoreCase(permissions[0])) {
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    onStorageResult(true);
                } else {
                    onStorageResult(false);
                }
            } else if (Manifest.permission.ACCESS_FINE_LOCATION.equalsIgnoreCase(permissions[0])) {
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    onLocationResult(true);
                } else {
                    onLocationResult(false);
                }
            } else if (Manifest.permission.READ_PHONE_STATE.equalsIgnoreCase(permissions[0])) {
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    onPhoneStateResult(true);
                } else {
                    onPhoneStateResult(false);
                }
            } else if (Manifest.permission.CAMERA.equalsIgnoreCase(permissions[0])) {
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    onCameraResult(true);
                } else {
                    onCameraResult(false);
                }
            }
        }
    }

    public void unregisterReceiver2(BroadcastReceiver receiver) {
        getActivity().unregisterReceiver(receiver);
    }

    public void registerReceiver2(BroadcastReceiver receiver, IntentFilter filter) {
        getActivity().registerReceiver(receiver, filter);
    }

    public void startActivity2(Intent intent) {
        getActivity().startActivity(intent);
    }

    public void onConfigurationChanged(Configuration newConfig) {
    }

    protected void manageCursor(Cursor cursor) {
        getActivity().startManagingCursor(cursor);
    }

    /**
     * Order: marker 2, fab lookup, optional sliding menu, list long-click, optional quick entry,
     * and last the privacy license check. That check may start the license screen, so it runs
     * after the page is built.
     */
    public void onCreate2(Bundle savedInstanceState) {
        lifecycleState = 2;
        fab = (FloatingActionButton) findViewById2(R.id.fab);
        // Starts as pending so the first onResume clears it.
        pendingRefresh = true;
        if (usesSlidingMenu()) {
            setupSlidingMenu();
            AppBase.getInstance().trackPage(getActivity(), "menu");
        }
        setupListView();
        if (shouldShowQuickEntry()) {
            setupQuickEntry();
        }
        checkPrivacyLicense();
    }

    public void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {
    }

    /**
     * Setting a listener is what makes the fab visible; onResume positions it only while it is
     * visible.
     */
    protected void setFabClickListener(View.OnClickListener listener) {
        if (fab != null) {
            fab.setVisibility(View.VISIBLE);
            fab.setOnClickListener(listener);
        }
    }

    protected void registerContextMenu(View view) {
        getActivity().registerForContextMenu(view);
    }

    /**
     * Droppy click callback, registered by showPopup through setOnClick(this).
     */
    @Override
    public void call(View view, int id) {
        onMenuItemClicked(id);
    }

    protected void setListLongClick(AbsListView list) {
        if (list != null) {
            // Long clicks open a popup through PopupLongClickListener, which holds this activity.
            list.setOnItemLongClickListener(new PopupLongClickListener(this));
        }
    }

    protected void onMenuContainerReady(LinearLayout container) {
    }

    public void setListAdapter2(ListAdapter adapter) {
        getHost().setListAdapter(adapter);
    }

    public void onListItemClick(ListView l, View v, int position, long id) {
    }

    /**
     * setOnClick(this) sends item clicks to call() and then onMenuItemClicked. The built popup is
     * stored so the check above can drop the next request while this one is on screen.
     */
    protected void showPopup(com.shehabic.droppy.DroppyMenuPopup.Builder popup) {
        // While the stored popup is showing, a new popup is dropped rather than queued.
        if (popupMenu != null && popupMenu.getMenuView() != null && popupMenu.getMenuView().isShown()) {
            return;
        }
        popupMenu = popup.triggerOnAnchorClick(false)
                .setOnClick(this).build();
        popupMenu.show();
    }

    public void addPopupItemRes(com.shehabic.droppy.DroppyMenuPopup.Builder popupMenu, int id, int iconRes, int textRes) {
        String text = getString2(textRes);
        addPopupItem(popupMenu, id, iconRes, text);
    }

    /**
     * For three added items the popup holds item, separator, item, separator, item.
     */
    public void addPopupItem(com.shehabic.droppy.DroppyMenuPopup.Builder popupMenu, int id, int iconRes, String text) {
        // Every item except the first is preceded by a separator. popupCount is reset to 0 only
        // by createPopup and createPopupForView, so popups should be built through those.
        if (popupCount > 0) {
            popupMenu.addSeparator();
        }
        popupMenu.addMenuItem(new com.shehabic.droppy.DroppyMenuItem(text, iconRes)
                .setId(id));
        popupCount++;
    }

    public void startActivity3(Class<?> classType) {
        startActivityWithExtras(classType, null);
    }

    public void startActivityForResult2(Class<?> classType, int code) {
        startActivityWithExtrasForResult(classType, null, code);
    }

    /**
     * A null extras bundle starts the activity with a bare intent.
     */
    public void startActivityWithExtras(Class<?> classType, Bundle extras) {
        Intent intent = new Intent(getActivity(), classType);
        if (extras != null) {
            intent.putExtras(extras);
        }
        startActivity2(intent);
    }

    public void startActivityWithExtrasForResult(Class<?> classType, Bundle extras, int code) {
        Intent intent = new Intent(getActivity(), classType);
        if (extras != null) {
            intent.putExtras(extras);
        }
        getActivity().startActivityForResult(intent, code);
    }

    public void showConfirm(String message, int buttonText, final View.OnClickListener listener) {
        AppBase.getInstance().showActionDialog(getActivity(), message, getString2(buttonText), listener);
    }

    public void showDialog2(String message, final DialogInterface.OnClickListener listener) {
        // The dialog is attached to the parent activity when shouldUseParentDialog says so, else
        // to this activity.
        AppBase.getInstance().showSimpleAlert(shouldUseParentDialog() ? getActivity().getParent() : getActivity(),
                message, listener);
    }

    /**
     * Shows the bottom input bar and hides the title bar's input and menu buttons so they do not
     * duplicate it.
     */
    protected void showBottomInput(String hint, String buttonText, View.OnClickListener listener) {
        ViewFactory.findView(getActivity(), R.id.bottom_input_container).setBackgroundResource(R.color.selector_gray).setVisible();
        getTitleBar(R.id.input).setGone();
        getTitleBar(R.id.menu).setGone();
        ViewFactory.findTextView(getActivity(), R.id.editor).setHint2(hint);
        ViewFactory.findButton(getActivity(), R.id.button).setText2(buttonText).setOnClickListener(listener);
    }

    protected void onLocationResult(boolean granted) {
        CommonUtils.logDebug(this, "onGetLocationPermissionResult " + granted);
    }

    protected void onAlertResult(boolean granted) {
    }

    /**
     * Only a grant is reported to AppConfig; a denial is only logged.
     */
    protected void onStorageResult(boolean granted) {
        CommonUtils.logDebug(this, "onGetStoragePermissionResult " + granted);
        if (granted) {
            AppConfig.getInstance().onStorageGranted();
        }
    }

    public boolean onMenuSlide(float offset) {
        return false;
    }

    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return getHost().callSuperKeyDown(keyCode, event);
    }

    protected boolean onHandleMessage(Message msg) {
        return false;
    }

    /**
     * A Menu key release on a main or special page that uses the sliding menu toggles the menu and
     * is consumed. A Back key release, unless the page is full screen or locked, goes to
     * onBackPressed and is consumed. Everything else, including Back key-down events, goes to the
     * host's super dispatch.
     */
    public boolean onDispatchKeyEvent(KeyEvent event) {
        if (event.getKeyCode() == KeyEvent.KEYCODE_MENU
                && event.getAction() == KeyEvent.ACTION_UP
                && (isMainPage() || isSpecialPage()) && usesSlidingMenu()) {
            if (slidingMenu != null) {
                slidingMenu.toggle(true);
                AppBase.getInstance().recordStat("toggle_sliding_menu", "from", "menu");
                return true;
            }
        }

        if (!isFullScreen() && !isLockedPage() && event.getKeyCode() == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP) {
            onBackPressed();
            return true;
        }
        return getHost().callSuperDispatchKeyEvent(event);
    }

    /**
     * A page with a sliding menu adds no options items. Debug mode adds Log (5001) and Config
     * (5004), and sub-pages add settings (5006, unless hidden) and quit (5003). onMenuItemSelected
     * handles these ids.
     */
    public boolean onCreateMenu(Menu menu) {
        if (usesSlidingMenu()) {
            return true;
        }
        if (AppBase.getInstance().isDebugMode()) {
            menu.add(0, 5001, 0, "Log");
            menu.add(0, 5004, 0, "Config");
        }
        if (isSubPage()) {
            if (!shouldHideSetting()) {
                menu.add(0, 5006, 0, R.string.setting);
            }
            if (isMainPage() || isQuitOnBack()) {
                menu.add(0, 5005, 0, R.string.about);
            }
            menu.add(0, 5003, 0, R.string.quit);
        }
        return true;
    }

    public boolean onPrepareMenu(Menu menu) {
        return true;
    }

    /**
     * Returns true for every item, including ids it does not handle.
     */
    public boolean onMenuItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case 5005:
                Intent intent = new Intent(getActivity(), AppBase.getInstance().getAboutClass());
                startActivity2(intent);
                break;
            case 5006:
                Class<?> settingClassType = AppBase.getInstance().getSettingsActivityClass();
                intent = new Intent(getActivity(), settingClassType);
                startActivity2(intent);
                break;
            case 5003:
                finishWithAnimation();
                break;
            case 5004:
                intent = new Intent(getActivity(), AppBase.getInstance().getConfigClass());
                startActivity2(intent);
                break;
            case 5001:
                intent = new Intent(getActivity(), AppBase.getInstance().getLogClass());
                startActivity2(intent);
                break;
        }
        return true;
    }

    protected boolean isLockedPage() {
        return false;
    }

    protected boolean isSpecialPage() {
        return false;
    }

    public boolean onContextItemSelected(MenuItem item) {
        return false;
    }

    /**
     * A vertical drag of more than 30 px hides the keyboard. For example, a press at y=500 then a
     * move to y=460 gives 40, which hides it. Every event then goes to the gesture delegate.
     */
    public boolean onTouchEvent(MotionEvent e) {
        if (e.getAction() == MotionEvent.ACTION_DOWN) {
            touchStartX = e.getX();
            touchStartY = e.getY();
        } else if (e.getAction() == MotionEvent.ACTION_MOVE && Math.abs(touchStartY - e.getY()) > 30) {
            hideKeyboard();
        }
        return dispatchTouch(e);
    }

    protected boolean dispatchTouch(MotionEvent e) {
        return activityDelegate.onTouch(e);
    }

    /**
     * Stores data as clickedPosition. When sync is disabled and supportsPortal is true, item 511
     * is added with a label chosen by canRetryLoad(clickedItemId). The result is false, so
     * showPopupForView shows nothing until an override returns true.
     */
    protected boolean onPopupPrepare(com.shehabic.droppy.DroppyMenuPopup.Builder popup, int data) {
        clickedPosition = data;
        if (AppBase.getInstance().isSyncDisabled()) {
            if (supportsPortal()) {
                addPopupItemRes(popup, 511,
                        R.drawable.copy,
                        AppBase.getInstance().canRetryLoad(clickedItemId) ? R.string.remove_from_portal : R.string.add_to_portal);
            }
        }
        return false;
    }

    /**
     * Each filter applies only when its field is set; a pageType or mode of 0 matches any page,
     * and the first failing filter returns false. For example, an event with resumedOnly set that
     * reaches a paused page (marker 5) is dropped, and one with activeOnly set is dropped after
     * onStopped (marker 6).
     */
    public boolean shouldHandleEvent(BaseEvent event) {
        if (event.pageType > 0 && AppBase.getInstance().getPageType() != event.pageType) {
            return false;
        } else if (event.mode > 0 && getMode() != event.mode) {
            return false;
        } else if (event.resumedOnly && !isResumed()) {
            return false;
        } else if (event.excludeTab && this instanceof BaseTabActivity) {
            return false;
        } else if (event.mainOnly && !isMainPage()) {
            return false;
        } else if (event.activeOnly && !isActiveState()) {
            return false;
        }
        return true;
    }

    /**
     * Delivered on a background thread, so onBackgroundEvent overrides must not touch views.
     */
    public void onEventBackgroundThread(BackgroundEvent event) {
        if (shouldHandleEvent(event)) {
            onBackgroundEvent();
        }
    }

    public void onEventMainThread(DataReadyEvent event) {
        if (shouldHandleEvent(event)) {
            onDataReady(event.mode);
        }
    }

    public void onEventMainThread(FreeSuccessEvent event) {
        if (shouldHandleEvent(event)) {
            showConfirm(getString2(R.string.to_be_free_success), R.string.hao_de, new DisabledClickListener(this));
        }
    }

    public void onEventMainThread(SyncEvent event) {
        if (shouldHandleEvent(event)) {
            hideProgress();
        }
    }

    public void onEventMainThread(ActivityCheckEvent event) {
        if (shouldHandleEvent(event)) {
            // Hides the activity only when it is blocked and not pinned.
            if (AppBase.getInstance().isActivityBlocked(getActivity()) && !AppBase.getInstance().isActivityPinned(getActivity())) {
                AppBase.getInstance().onActivityHide(getActivity());
            }
        }
    }

    public void onEventMainThread(NewFeedbackEvent event) {
        if (shouldHandleEvent(event)) {
            showConfirm(getString2(R.string.new_feedback), R.string.view, new FeedbackClickListener(this));
        }
    }

    /**
     * Marking the background dirty forces refreshBackgroundIfNeeded to re-apply even though the
     * view is already tagged as set.
     */
    public void onEventMainThread(BackgroundChangedEvent event) {
        if (shouldHandleEvent(event)) {
            backgroundDirty = true;
            refreshBackgroundIfNeeded();
        }
    }

    public void onEventMainThread(BoolOption event) {
        if (shouldHandleEvent(event)) {
            updateRefreshFlag();
        }
    }

    /**
     * Without a sliding menu, menuContainer was never created, so the event is ignored.
     */
    public void onEventMainThread(MenuChangedEvent event) {
        if (shouldHandleEvent(event) && slidingMenu != null) {
            rebuildMenu();
        }
    }

    public void onEventMainThread(PageCloseEvent event) {
        if (shouldHandleEvent(event)) {
            // Closes the page only while sync is disabled and the current page type is one of the
            // six listed values.
            if (AppBase.getInstance().isSyncDisabled()) {
                int pt = AppBase.getInstance().getPageType();
                if (pt == 15 || pt == 8
                        || pt == 4 || pt == 13
                        || pt == 19 || pt == 17) {
                    finishWithAnimation();
                }
            }
        }
    }

    public void onEventMainThread(LogoutEvent event) {
        if (shouldHandleEvent(event)) {
            showProgress(getString2(R.string.waiting_in_progress));
        }
    }

    public void onEventMainThread(PairOption event) {
        if (shouldHandleEvent(event)) {
            refreshSyncStatus();
            // getSecond() true suppresses the toast, and getFirst() picks success or failure. On
            // success it also broadcasts the category update, schedules FullSyncRunnable after
            // 1000 ms and marks the background for reload.
            if (!event.getSecond()) {
                showToast(event.getFirst() ? R.string.sync_success : R.string.sync_failed);
            }
            if (event.getFirst()) {
                AppBase.getInstance().broadcastCategoryUpdate();
                handler.postDelayed(new FullSyncRunnable(this), 1000);
                backgroundDirty = true;
            }
            // A sync result also closes the side menu and returns to the content.
            if (slidingMenu != null) {
                slidingMenu.showContent();
            }
        }
    }

    public void onEventMainThread(RefreshEvent event) {
        if (shouldHandleEvent(event)) {
            updateRefreshFlag();
        }
    }

    public void onEventMainThread(SaveRequestEvent event) {
        if (shouldHandleEvent(event)) {
            onSaveRequested();
        }
    }

    /**
     * Removing the queued message first makes this a 300 ms debounce: events at 0 ms and 200 ms
     * produce a single message at about 500 ms, carrying the second event.
     */
    public void onEventMainThread(TextOption obj) {
        if (shouldHandleEvent(obj)) {
            handler.removeMessages(MSG_SHOW_TEXT);
            Message msg = Message.obtain();
            msg.what = MSG_SHOW_TEXT;
            msg.obj = obj;
            handler.sendMessageDelayed(msg, 300);
        }
    }

    public void onEventMainThread(SlidingMenuEvent event) {
        if (shouldHandleEvent(event)) {
            if (slidingMenu != null) {
                slidingMenu.showMenu();
            }
        }
    }

    public void onEventMainThread(AccountAddedEvent event) {
        if (shouldHandleEvent(event)) {
            if (accountItem != null) {
                accountItem.setVisibility(View.VISIBLE);
            }
            refreshSyncStatus();
        }
    }

    public void onEventMainThread(AccountRemovedEvent event) {
        if (shouldHandleEvent(event)) {
            if (accountItem != null) {
                accountItem.setVisibility(View.GONE);
            }
            refreshSyncStatus();
        }
    }

    public void onEventMainThread(VipSuccessEvent event) {
        if (shouldHandleEvent(event)) {
            showConfirm(getString2(R.string.to_be_vip_success), R.string.hao_de, new EmptyClickListener(this));
        }
    }

    protected View findViewById2(int id) {
        return getActivity().findViewById(id);
    }

    public String getString2(int res) {
        return getActivity().getString(res);
    }

    protected CharSequence getText2(int res) {
        return getActivity().getText(res);
    }

    protected void setTitleRes(int id) {
        getActivity().setTitle(id);
    }

    /**
     * Hides the fab at once. MSG_REFRESH_FAB is debounced, so the refresh is sent 800 ms after the
     * last call only.
     */
    protected void showFabAnimation() {
        if (fab != null) {
            fab.hide();
        }
        handler.removeMessages(MSG_REFRESH_FAB);
        handler.sendEmptyMessageDelayed(MSG_REFRESH_FAB, 800);
    }

    public void onDataReady(int data) {
    }

    public Dialog onCreateDialogLegacy(int id) {
        return null;
    }

    public boolean isCustomBack() {
        return false;
    }

    protected ActivityEventListener getHost() {
        return (ActivityEventListener) getActivity();
    }

    protected boolean isStatusBarTranslucent() {
        // Bit test: true only when FLAG_TRANSLUCENT_STATUS is set in the window's flags.
        return (getActivity().getWindow().getAttributes().flags
                & WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
                == WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
    }

    public void setResultCode(int code) {
        getActivity().setResult(code);
    }

    public Context getAppContext() {
        return getActivity().getApplicationContext();
    }

    /**
     * Any result other than RESULT_CANCELED counts as agreement. The stored pref makes
     * checkPrivacyLicense skip the license screen from then on, and startup permissions are
     * requested next. Cancelling finishes the page.
     */
    protected void onLicenseResult(int response) {
        if (response != Activity.RESULT_CANCELED) {
            AppConfig.getInstance().putBooleanPref("setting_license_agree", true);
            requestStartupPermissions();
        } else {
            finishWithAnimation();
        }
    }

    public String getPackageName2() {
        return getActivity().getPackageName();
    }

    /**
     * With a user already present, this calls onActivityResult with 8007 itself, so no login
     * screen is shown. Otherwise the login screen opens for 8007 carrying "_from_" with the
     * caller's value.
     */
    public void startVerify(int from) {
        Bundle extras = new Bundle();
        extras.putInt("_from_", from);
        if (AppConfig.getInstance().hasUser()) {
            Intent data = new Intent();
            data.putExtras(extras);
            onActivityResult(8007, Activity.RESULT_OK, data);
        } else {
            startActivityWithExtrasForResult(AppBase.getInstance().getUserLoginClass(), extras, 8007);
        }
    }

    /**
     * Returns 0 when the status bar is translucent, since content is then drawn under it.
     * Otherwise it reads the system dimen status_bar_height, or 0 when it is not found. The first
     * answer is cached, so a 63 px bar keeps returning 63.
     */
    protected int getStatusBarHeight() {
        if (statusBarHeight == -1 && isStatusBarTranslucent()) {
            statusBarHeight = 0;
        } else if (statusBarHeight == -1) {
            int resourceId = getResources2().getIdentifier("status_bar_height", "dimen", "android");
            statusBarHeight = 0;
            if (resourceId > 0) {
                statusBarHeight = getResources2().getDimensionPixelSize(resourceId);
            }
        }
        return statusBarHeight;
    }

    protected boolean supportsPortal() {
        return false;
    }

    public void requestAlertWindowPermission() {
        // The request runs through runIfConditionMet with the condition key
        // "setting_key_alert_window_permission_dialog".
        AppBase.getInstance().runIfConditionMet(new PermissionRequestAction(this), new AppBase.ActionCondition("setting_key_alert_window_permission_dialog"));
    }

    /**
     * There are three sources: a colour when there is no image index and no gallery path, the page
     * item's icon when the index is 0 or more, and otherwise the gallery path loaded
     * asynchronously. The empty-list message is black on a colour and white on an image.
     */
    public void refreshBackground() {
        String path = AppConfig.getInstance().getBkImageFromGallery();
        // A path stored as the text "null" counts as no path, the same as a null value.
        if (AppConfig.getInstance().getBkImage() < 0 && (path == null || path.equalsIgnoreCase("null"))) {
            int color = AppConfig.getInstance().getBkColor();
            // a colour value of 123 leaves the background unchanged
            if (color != 123) {
                showBackground(new ColorDrawable(color), null, null);
                TextView emptyMessage = (TextView) findViewById2(R.id.emptyMessage);
                if (emptyMessage != null) {
                    emptyMessage.setTextColor(Color.BLACK);
                }
            }
        } else {
            if (AppConfig.getInstance().getBkImage() >= 0) {
                AppBase.PageItem pi = AppBase.getInstance().getPageItem(AppConfig.getInstance().getBkImage());
                // The icon is set both as the view's background resource and, through
                // showBackground, as its image.
                background.setBackgroundResource(pi.iconRes);
                showBackground(getResources2().getDrawable(pi.iconRes), null, null);
            } else {
                // The image arrives asynchronously; BackgroundImageListener receives the result
                // for this path.
                CommonUtils.loadImage(getAppContext(), path, new BackgroundImageListener(this, path));
            }
            TextView emptyMessage = (TextView) findViewById2(R.id.emptyMessage);
            if (emptyMessage != null) {
                emptyMessage.setTextColor(Color.WHITE);
            }
        }
    }

    protected void refreshBackgroundIfNeeded() {
        log(" refreshBK " + hasBackground());
        // The base hasBackground returns false, so pages show a background only when a subclass
        // overrides it.
        if (hasBackground()) {
            if (background == null) {
                background = (ImageView) findViewById2(R.id.background);
            }
            log(background == null ? "no background view" : "background view tag " + background.getTag());
            // A view tagged true already holds an applied background and is refreshed here only
            // when backgroundDirty is set; a missing tag counts as not yet applied.
            if (background != null && (backgroundDirty || background.getTag() == null || !(Boolean) background.getTag())) {
                refreshBackground();
            }
        }
    }

    protected void log(String s) {
        AppBase.getInstance().isDebugMode();
    }

    /**
     * getHost casts without checking, so it requires the activity to implement
     * ActivityEventListener. This method and isQuitOnBack answer false instead of calling it when
     * the activity does not.
     */
    protected final boolean isMainPage() {
        if (!(getActivity() instanceof ActivityEventListener)) {
            return false;
        }
        return getHost().isHomeDisabled();
    }

    protected final boolean isQuitOnBack() {
        if (!(getActivity() instanceof ActivityEventListener)) {
            return false;
        }
        return getHost().isBackIntercepted();
    }

    public View getHeaderView() {
        return null;
    }

    /**
     * Marker 5, which isActiveState treats as inactive, so events with activeOnly set are skipped
     * while paused.
     */
    public void onPaused() {
        lifecycleState = 5;
        AppBase.getInstance().onActivityPause(getActivity(), isMainPage());
    }

    /**
     * Shows the quick entry again only on a main page while sync is disabled; onResume and the
     * menu's close callback call it.
     */
    public void refreshQuickEntry() {
        if (AppBase.getInstance().isSyncDisabled()) {
            if (quickEntry != null && isMainPage()) {
                quickEntry.show();
            }
        }
    }

    @Override
    public void onClosed() {
        AppBase.getInstance().onSlidingMenuClosed(getActivity(), isMainPage());
        refreshQuickEntry();
    }

    /**
     * Opening the menu hides the quick entry and saves its position, and closing it shows the
     * entry again through refreshQuickEntry.
     */
    @Override
    public void onOpened() {
        AppBase.getInstance().onSlidingMenuOpened(getActivity(), isMainPage());
        saveQuickEntryPosition();
        refreshSyncStatus();
    }

    protected void onPrepareIntent(Intent intent) {

    }

    protected void sendBroadcast2(Intent intent) {
        getActivity().sendBroadcast(intent);
    }

    /**
     * The delegate writes first and putAll then copies intentExtras over the top, so a key written
     * by both keeps the intentExtras value.
     */
    public void onSaveInstanceState(Bundle outState) {
        activityDelegate.saveState(outState);
        if (intentExtras != null) {
            outState.putAll(intentExtras);
        }
        AppBase.getInstance().onSaveState(getActivity(), outState);
    }

    public void setGestureEnabled(boolean enabled) {
        activityDelegate.setFlipEnabled(enabled);
    }

    /**
     * Background refresh and bus registration happen before the marker is set to 1.
     * onActivityCreate and the main-page setup follow once intentExtras has been chosen.
     */
    public void onInit(Bundle savedState) {
        refreshBackgroundIfNeeded();
        registerBus();
        lifecycleState = 1;
        if (savedState == null) {
            savedState = getIntentData().getExtras();
        }
        intentExtras = savedState;
        if (savedState == null) {
            intentExtras = new Bundle();
        }
        AppBase.getInstance().onActivityCreate(getActivity(), isMainPage());
        // The brightness receiver is registered only on a main page, and onActivityDestroy
        // unregisters it under the same test. isMainPage must therefore give the same answer at
        // both times, since unregistering a receiver that was never registered throws
        // IllegalArgumentException.
        if (isMainPage()) {
            IntentFilter filter = new IntentFilter();
            filter.addAction("org.welsalor.base.ACION_SET_BRIGHTNESS");
            registerReceiver2(brightnessReceiver, filter);
            // The screen size stored here is what applyBackground uses for its decode and crop
            // width.
            AppConfig.getInstance().setScreenHeight(getActivity().getWindowManager().getDefaultDisplay().getHeight());
            AppConfig.getInstance().setScreenWidth(getActivity().getWindowManager().getDefaultDisplay().getWidth());
            AppConfig.getInstance().setScreenDensity(CommonUtils.getScreenDensity(getActivity()));
        }
        // After recreation, intentExtras is the state written in onSaveInstanceState, including what the
        // gesture delegate saved.
        activityDelegate.init(intentExtras);
    }

    public void onRestoreState(Bundle savedState) {
        AppBase.getInstance().onRestoreState(getActivity(), savedState);
    }

    /**
     * Order: marker 4, the resume notice, page tracking ("main" for main or quit-on-Back pages,
     * else getPageName), clearing the pending refresh, fab placement, the quick entry, then the
     * background.
     */
    public void onResume() {
        lifecycleState = 4;
        AppBase.getInstance().onActivityResume(getActivity(), isMainPage());
        if (!skipSyncCheck()) {
            AppBase.getInstance().trackPage(getActivity(), !isMainPage() && !isQuitOnBack() ? getPageName() : "main");
        }
        if (pendingRefresh) {
            clearPending();
            pendingRefresh = false;
        }
        if (fab != null && fab.getVisibility() == View.VISIBLE && fab.getLayoutParams() instanceof FrameLayout.LayoutParams) {
            ((FrameLayout.LayoutParams) fab.getLayoutParams()).gravity = AppConfig.getInstance()
                    .getBooleanPref("setting_new_button_on_right", true) ? 85 : 83;
        }
        refreshQuickEntry();
        refreshBackgroundIfNeeded();
    }

    public void onBackPressed() {
        if (isFullScreen()) {
            return;
        }
        // Pages that are neither main pages nor quit on Back leave directly, after their quick
        // entry position is saved. Everyone else goes through handleBackPressed.
        if (!isMainPage() && !isQuitOnBack()) {
            saveQuickEntryPosition();
            finishWithAnimation();
            return;
        }
        handleBackPressed();
    }

    protected String getPageName() {
        return "other";
    }

    protected void setTitleText(String title) {
        getActivity().setTitle(title);
    }

    protected void showDialogById(int id) {
        getActivity().showDialog(id);
    }

    protected boolean skipSyncCheck() {
        return false;
    }

    public void onStopped() {
        // Marker 6, which isActiveState treats as inactive.
        lifecycleState = 6;
        AppBase.getInstance().onActivityStop(getActivity(), isMainPage());
    }

    /**
     * Mirrors onInit: the brightness receiver is removed under the same main-page test, and the
     * bus is unregistered last.
     */
    public void onActivityDestroy() {
        lifecycleState = 7;
        AppBase.getInstance().onActivityDestroy(getActivity(), isMainPage());
        if (isMainPage()) {
            unregisterReceiver2(brightnessReceiver);
        }
        unregisterBus();
    }

    public void onRestarted() {
        // During a transition the start notice is skipped; the base isInTransition always returns
        // false.
        if (isInTransition()) {
            return;
        }
        AppBase.getInstance().onActivityStart(getActivity(), isMainPage());
    }

    protected boolean isInTransition() {
        return false;
    }

    protected boolean isFullScreen() {
        return false;
    }

    /**
     * Moves the list only when a position was saved and differs from the current first visible
     * row. A saved position past the end resets to 0; for example, a saved 40 with 25 items
     * selects row 0. A null adapter leaves the list as it is.
     */
    protected void restoreListPosition() {
        if (savedListPosition >= 0
                && savedListPosition != getListView2().getFirstVisiblePosition()) {
            ListAdapter adapter = getListAdapter2();
            if (adapter != null) {
                if (savedListPosition >= adapter.getCount()) {
                    savedListPosition = 0;
                }
                getListView2().setSelection(savedListPosition);
            }
        }
    }

    protected void saveListPosition() {
        savedListPosition = getListView2().getFirstVisiblePosition();
    }

    public float getBehindOffset() {
        return 0;
    }

    public float getFlipDistanceThreshold() {
        // Shared static threshold from FlipGestureListener, so every page reports the same value.
        return FlipGestureListener.distanceThreshold;
    }

    public void closeSlidingMenu() {
        if (slidingMenu != null) {
            // This toggles, so on a closed menu it opens it.
            slidingMenu.toggle(true);
        }
    }

    public boolean onMenuSlideEnd(float offset) {
        return false;
    }

    /**
     * With no focused view, getCurrentFocus returns null and the exception is swallowed, so
     * nothing happens.
     */
    public void hideKeyboard() {
        try {

            InputMethodManager imm = (InputMethodManager) getSystemService2(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(getActivity().getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        } catch (Exception ignore) {
        }
    }

    public Object getSystemService2(String service) {
        return getActivity().getSystemService(service);
    }

    public boolean onKeyUp(int keyCode, KeyEvent event) {
        return getHost().callSuperKeyUp(keyCode, event);
    }

    /**
     * Main page only. The first run, with no "setting_license_agree" pref, opens the license
     * screen for result 64, and onLicenseResult then asks for permissions. Later runs ask for
     * permissions directly.
     */
    protected void checkPrivacyLicense() {
        if (isMainPage()) {
            if (!AppConfig.getInstance().hasPref("setting_license_agree")) {
                Intent intent = new Intent(getActivity(), PrivacyLicenseActivity.class);
                getActivity().startActivityForResult(intent, 64);
            } else {
                requestStartupPermissions();
            }
        }
    }

    protected void requestStartupPermissions() {
        // READ_PHONE_STATE comes first, and onRequestPermissionsResult dispatches on the first
        // entry only.
        requestPermissionsWithDialog(new String[]{Manifest.permission.READ_PHONE_STATE, Manifest.permission.WRITE_EXTERNAL_STORAGE});

    }

    /**
     * Created once per activity, and only while sync is disabled on a page that does not quit on
     * Back. Its position comes from the prefs saveQuickEntryPosition writes, defaulting to 0,0,
     * and its view is a 64-size circle with 16 padding.
     */
    protected void setupQuickEntry() {
        if (AppBase.getInstance().isSyncDisabled()) {
            if (!isQuitOnBack()) {
                if (quickEntry == null) {
                    quickEntry = new FloatingView(getActivity());
                    quickEntry.setPosition(
                            AppConfig.getInstance().getIntPref("setting_quick_entry_x", 0),
                            AppConfig.getInstance().getIntPref("setting_quick_entry_y", 0));
                    ImageView circle = ViewFactory.newImageView(getAppContext())
                            .setImageResource2(R.drawable.circle_blue_small)
                            .wrapContentSize().size(64)
                            .setPaddingAll(16).asImageView();
                    quickEntry.setView(circle);
                    quickEntry.setClickListener(new TagsClickListener(this));
                }
            }
        }
    }

    protected com.shehabic.droppy.DroppyMenuPopup.Builder createPopupForView(View view) {
        // Like createPopup, resets the separator count for a new popup.
        popupCount = 0;
        return new com.shehabic.droppy.DroppyMenuPopup.Builder(getActivity(), view);
    }

    /**
     * Width 0 with weight 1 makes each item take an equal share of the space the row gives out by
     * weight.
     */
    public void addVerticalMenuItem(LinearLayout parent, int icon, int name, View.OnClickListener listener) {
        View menu_item = getInflater().inflate(R.layout.sliding_menu_item_vertical, null);
        ViewFactory.findImageViewIn(menu_item, R.id.icon).setImageResource2(icon);
        ViewFactory.findTextViewIn(menu_item, R.id.name).setTextRes(name);
        menu_item.setOnClickListener(new ClickDelayListener(listener, 1000));
        parent.addView(menu_item, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1f));
    }

    public void showNeutralDialog(String message, final DialogInterface.OnClickListener listener) {
        AppBase.getInstance().showAlertWithClick(getActivity(), message, listener);
    }

    public void logEvent(String name, String... params) {
        AppBase.getInstance().recordStat(name, params);
    }

    protected void setupListView() {
        setListLongClick(getListView2());
    }

    public Resources getResources2() {
        return getActivity().getResources();
    }

    /**
     * When the menu is closed, the quick entry position is saved and the back-press mode decides.
     * Mode 1 shows a quit confirm unless it is disabled. Mode 0 needs two presses within 2000 ms:
     * presses at 10,000 and 11,500 ms finish, while a second press at 12,500 ms shows the toast
     * again and resets the time. Any other mode moves the task to the home screen without
     * finishing.
     */
    protected void handleBackPressed() {
        if (isFullScreen()) {
            return;
        }
        if (!isMainPage() && !isQuitOnBack()) {
            return;
        }
        // When the menu is showing, the press toggles it closed and stops
        // there, before any quit handling.
        if (usesSlidingMenu()) {
            if (slidingMenu != null && slidingMenu.isMenuShowing()) {
                slidingMenu.toggle(true);
                return;
            }
        }

        saveQuickEntryPosition();

        if (AppBase.getInstance().getBackPressMode() == 1) {
            if (AppConfig.getInstance().isQuitConfirmDisabled()) {
                finishWithAnimation();
            } else {
                showQuitConfirm();
            }
        } else if (AppBase.getInstance().getBackPressMode() == 0) {
            if (System.currentTimeMillis() - lastBackPressTime > 2000) {
                showToast(R.string.back_again);
                lastBackPressTime = System.currentTimeMillis();
            } else {
                finishWithAnimation();
            }
        } else {
            AppConfig.getInstance().onMoveToBackground();
            Intent home = new Intent(Intent.ACTION_MAIN);
            home.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            home.addCategory(Intent.CATEGORY_HOME);
            startActivity2(home);
        }
    }

    public void showQuitConfirm() {
        AppBase.getInstance().confirmQuit(getActivity());
    }

    public void openHome() {
        // Off a main page with sync disabled, sets page type 7 and returns to the home activity
        // with CLEAR_TOP. Otherwise, in debug mode, opens the config screen.
        if (!isMainPage() && AppBase.getInstance().isSyncDisabled()) {
            AppBase.getInstance().setPageType(7);
            Intent intent = new Intent(getActivity(), AppBase.getInstance().getHomeActivityClass());
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity2(intent);
        } else if (AppBase.getInstance().isDebugMode()) {
            Intent intent = new Intent(getActivity(), AppBase.getInstance().getConfigClass());
            startActivity2(intent);
        }
    }

    protected void showWaitingMessage(List<String> permissions) {
    }

    protected void onPhoneStateResult(boolean granted) {
        CommonUtils.logDebug(this, "onGetPhoneStatePermissionResult " + granted);
    }

    protected void onCameraResult(boolean granted) {
        CommonUtils.logDebug(this, "onGetCameraPermissionResult " + granted);
    }

    protected void onPermissionCheck(List<String> permissions) {
    }

    /**
     * Holds one background request until layout gives the view a height. It runs on every layout
     * pass with a height of 0 or less until applyBackground removes it.
     */
    class BackgroundLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
        String path;
        Bitmap bitmap;
        Drawable drawable;

        BackgroundLayoutListener(final Bitmap aBitmap, final Drawable aDrawable, final String aPath) {
            this.path = aPath;
            this.bitmap = aBitmap;
            this.drawable = aDrawable;
        }

        @Override
        public void onGlobalLayout() {
            log("BackgroundViewLayoutListener onGlobalLayout view height: " + background.getHeight());
            if (background.getHeight() <= 0) {
                return;
            }
            applyBackground(bitmap, drawable, path);
        }
    }

    /**
     * Wraps each menu and login click so the handler gets MSG_TOGGLE_MENU after the wrapped
     * listener has run.
     */
    protected class ClickDelayListener implements View.OnClickListener {
        private View.OnClickListener listener;
        private long delayMs;

        public ClickDelayListener(View.OnClickListener listener, long delayMs) {
            this.listener = listener;
            this.delayMs = delayMs;
        }

        @Override
        public void onClick(View view) {
            // The wrapped listener runs at once. MSG_TOGGLE_MENU follows after delayMs: 1000 ms
            // from addMenuItem and addVerticalMenuItem, 0 ms where a delay of 0 is passed.
            listener.onClick(view);
            handler.sendEmptyMessageDelayed(MSG_TOGGLE_MENU, delayMs);
        }
    }
}
