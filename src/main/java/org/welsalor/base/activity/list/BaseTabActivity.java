/*
 * Builds a row of tabs inside the host's TabHost and keeps their look, selection and badges in
 * step with stored categories and preferences. reloadTabs empties the host and the TabItem list,
 * lets subclasses add tabs through addTab or addConfiguredTab, then restores the saved tab index,
 * installs the tab-change listener, repaints selection and sizes the tab views. Each TabItem holds
 * one tab's styling and repaints its indicator view in applyState. Receivers registered in onInit
 * either reload at once or set needReset so that onResume reloads later, and onActivityDestroy
 * unregisters them. Menu slide callbacks step to the next or previous tab with wrap-around and
 * switch the sliding menu's touch mode.
 */
package org.welsalor.base.activity.list;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.graphics.Color;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.TabHost;
import android.widget.TabWidget;

import com.jeremyfeinstein.slidingmenu.lib.SlidingMenu;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.welsalor.base.AppBase;
import org.welsalor.base.AppConfig;
import org.welsalor.base.R;
import org.welsalor.base.dao.BaseCategoryDao;
import org.welsalor.base.event.CategoryUpdateEvent;
import org.welsalor.base.event.TabWidgetHideEvent;
import org.welsalor.base.event.TabWidgetShowEvent;
import org.welsalor.base.other.TabSlideAnimator;
import org.welsalor.base.view.BadgeView;
import org.welsalor.base.view2.ViewFactory;

abstract public class BaseTabActivity extends SlidingMenuActivity implements TabHost.OnTabChangeListener{
	/**
	 * Maps tab position to category id, filled in insertion order by loadCategoryTabs and emptied
	 * on every reload.
	 */
	protected Map<Integer, Long> currCategoryIdMap = new LinkedHashMap<Integer ,Long>();
	protected int idx;
	/**
	 * Set when a category broadcast arrives without _force_; onResume then reloads and clears it.
	 */
	public boolean needReset;
	public int currentTab;
	public TabHost tw;
	/**
	 * Created only when usesIndicatorHelper is true and at least one tab exists, so every use is
	 * null-checked.
	 */
	protected TabSlideAnimator mHelper;
	private CategoryChangeReceiver receiver;
	private CountUpdateReceiver countUpdateReceiver;
	/**
	 * One TabItem per tab in the order added, so index i matches tab widget child i; setTabBadge
	 * and updateTabSelection rely on that.
	 */
	private List<TabItem> tabViewHelpers = new ArrayList<TabItem>();

	public BaseTabActivity(Activity activity) {
	    super(activity);
    }

    /**
     * Flag 0 sets one tab's badge from _index_ and _value_; flag 1, also the default when the
     * extra is absent, recomputes every badge; other flags are ignored.
     */
    class CountUpdateReceiver extends BroadcastReceiver {
		@Override
		public void onReceive(Context context, Intent intent) {
			int flag = intent.getIntExtra("_count_update_flag_", 1);
			if (flag == 0) {
				int idx = intent.getIntExtra("_index_", 0);
				int count = intent.getIntExtra("_value_", 0);
				
				setTabBadge(idx, count);
			} else if (flag == 1) {
				refreshTabBadges();
			}
		}
	}

	/**
	 * The default of 0 hides every badge; subclasses supply real counts.
	 */
	protected int getTabBadgeCount(int idx) {
		return 0;
	}

	protected Intent createCategoryIntent(long categoryId) {
		return null;
	}

	/**
	 * idx must be a valid position in tabViewHelpers, otherwise get throws
	 * IndexOutOfBoundsException.
	 */
	protected void setTabBadge(int idx, int count) {
		TabItem helper = tabViewHelpers.get(idx);

		helper.setBadgeCount(count);
	}

	@Override
	public void onCreate2(Bundle savedInstanceState) {
		super.onCreate2(savedInstanceState);
		// Tabs must exist before badges are refreshed, since refreshTabBadges reads the tab count
		// and the TabItems.
		reloadTabs();
		if (isCountBadgeEnabled()){
			refreshTabBadges();
		}
	}
	
	protected void addTabByIndex(String tag, int idx, Intent intent){
		String title = getString2(idx);
		addConfiguredTab(tag, title, null, null, null, intent);
	}
	
	protected void addTab(String tag, String title, Intent intent) {
		addConfiguredTab(tag, title, null, null, null, intent);
	}

	/**
	 * Styles one new TabItem according to the setupSlidingMenu() value, then adds it to the host
	 * and appends it to tabViewHelpers. The icon arguments are used only in mode 4.
	 */
	protected void addConfiguredTab(String nameId, String title, String smallTitle, Integer icon, Integer iconPressed,   Intent intent) {
		TabItem helper = createTabItem();
		helper.setTitle(title).setSubtitle(smallTitle).setBadgeEnabled(isCountBadgeEnabled());
		// The base getInitialTabIndex returns -1, so tabs get padding 42 unless a subclass returns
		// a positive value.
		int dp6 = getInitialTabIndex();
		// non-positive values fall back to the default padding
		if (dp6 <= 0) dp6 = 42;
		// Modes 1 and 5 paint plain background colors; mode 2 below uses drawable buttons instead.
		if (setupSlidingMenu() == 1 || setupSlidingMenu() == 5) {
			helper.setNormalBackground(getNormalTextColor()).setSelectedBackground(getTabNormalBackground());
		}
		
		if (setupSlidingMenu() == 2) { 
			helper.setNormalButton(getTabNormalButton()).setSelectedButton(getTabPressedButton());
    	}
		
		// Mode 3 shows both separators, mode 5 only the one that marks the selected tab.
		if (setupSlidingMenu() == 3 || setupSlidingMenu() == 5) {
			helper.setShowSeparator(true);
			if (setupSlidingMenu() != 5) {
				helper.setShowSeparator2(true);
			}
			
		}
		
		if (setupSlidingMenu() == 4) {
			helper.setIconNormal(icon).setIconSelected(iconPressed);
		}

		
		
		// order is the current list size, which is the new tab's index; addToHost runs before the
		// item is appended, so it is not yet in tabViewHelpers while the view is added.
		helper.setTextNormalColor(saveQuickEntryPosition())
		.setTextSelectedColor(removeBackgroundListener())
		.setPadding(dp6).setSubtitleSize(getTabIconSize())
		.setOrder(tabViewHelpers.size())
		.addToHost(nameId, intent);
		tabViewHelpers.add(helper);
	}

	protected int getTabIconSize() {
		return 12;
	}

	protected int getTabNormalBackground() {
		setupSlidingMenu();
		return getResources2().getColor(R.color.action_bar_backgroud_color);
	}
	
	@Override
	public boolean onMenuSlide(float offset) {
		if (tw == null || tw.getTabWidget() == null){
			return false;
		}

		if (!isCategoryMode() && !isSwipeEnabled()) {
			return false;
		}
		if (slidingMenu != null) {
			if (slidingMenu.isMenuShowing()) {
				return false;
			}
			// Touch on the content is switched off while the tab changes and set again below: full
			// screen on tab 0, margin only elsewhere.
			slidingMenu.setTouchModeAbove(SlidingMenu.TOUCHMODE_NONE);

		}
		currentTab = tw.getCurrentTab() + 1;
		if (currentTab >= tw.getTabWidget().getTabCount()){
			currentTab = 0;
		}
		// Side animation is allowed just for this switch and skipped again right after.
		if (mHelper != null) {
			mHelper.setSkipSideAnimation(false);
		}
		tw.setCurrentTab(currentTab);
		if (mHelper != null) {
			mHelper.setSkipSideAnimation(true);
		}
		if (slidingMenu != null) {
			if (currentTab == 0) {
				slidingMenu.setTouchModeAbove(SlidingMenu.TOUCHMODE_FULLSCREEN);
			} else {
				slidingMenu.setTouchModeAbove(SlidingMenu.TOUCHMODE_MARGIN);
			}
		}
		return true;
	}

	@Override
	public boolean onMenuSlideEnd(float offset) {
		if (tw == null || tw.getTabWidget() == null) {
			return false;
		}

		if (!isCategoryMode() && !isSwipeEnabled()) {
			return false;
		}
		if (slidingMenu != null) {
			if (tw.getCurrentTab() == 0) {
				slidingMenu.setTouchModeAbove(SlidingMenu.TOUCHMODE_FULLSCREEN);
				return false;
			} else {
				slidingMenu.setTouchModeAbove(SlidingMenu.TOUCHMODE_MARGIN);
			}

		}

		currentTab = tw.getCurrentTab() - 1;
		// Only reachable from tab 0 when there is no sliding menu; with 4 tabs, tab 0 wraps to 3.
		if (currentTab < 0) {
			currentTab = tw.getTabWidget().getTabCount() - 1;
		}
		if (mHelper != null) {
			mHelper.setSkipSideAnimation(false);
		}
		tw.setCurrentTab(currentTab);
		if (mHelper != null) {
			mHelper.setSkipSideAnimation(true);
		}
		return true;
	}

	protected int getSeparatorColor() {
		int m = setupSlidingMenu();
		
		if (m == 5) {
			return getResources2().getColor(R.color.white);
		}
		
		return getResources2().getColor(R.color.action_bar_backgroud_color);
	}

	protected int getTabNormalButton() {
		return R.drawable.tab_btn_normal;
	}

	protected int getTabPressedButton() {
		return R.drawable.tab_btn_pressed;
	}
	protected boolean isCategoryMode(){
		return false;
	}
	protected boolean shouldRegisterCategoryReceiver(){
		return true;
	}

	protected boolean isCountBadgeEnabled() {
		return false;
	}

	protected boolean isSwipeEnabled() {
		return false;
	}

	@Override
	public void onInit(Bundle savedInstanceState) {
	    super.onInit(savedInstanceState);
	    // Most methods read tw without a null check.
	    tw = getHost().getTabHost();

		// Category changes are only listened for on a main page when the subclass allows it.
		// onActivityDestroy unregisters only what was registered here.
		if (isMainPage() && shouldRegisterCategoryReceiver()) {
			receiver = new CategoryChangeReceiver();
			IntentFilter f = new IntentFilter();

			f.addAction("org.welsalor.base.ACTION_CATEGORY_ADD");
			f.addAction("org.welsalor.base.ACTION_CATEGORY_DELETE");
			f.addAction("org.welsalor.base.ACTION_CATEGORY_UPDATE");
			f.addAction("org.welsalor.base.ACION_RESTORE");

			registerReceiver2(receiver, f);
		}

		if (isCategoryMode() || isSwipeEnabled()) {
			DisplayMetrics displaymetrics = new DisplayMetrics();
			getActivity().getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);

			// The count receiver is registered only when badges are on and category mode or swipe
			// is on.
			if (isCountBadgeEnabled()) {
				countUpdateReceiver = new CountUpdateReceiver();
				registerReceiver2(countUpdateReceiver, new IntentFilter("org.welsalor.base.ACTION_COUNT_UPDATE"));
			}
		}
	}

	/**
	 * _force_ defaults to true, reloading tabs and badges at once; false defers the reload to
	 * onResume. The update event is posted in both cases.
	 */
	class CategoryChangeReceiver extends BroadcastReceiver {
		@Override
		public void onReceive(Context context, Intent intent) {
			boolean force = intent.getBooleanExtra("_force_", true);
			if (force) {
				reloadTabs();
				refreshTabBadges();
			} else {
				needReset = true;
			}

			AppBase.getInstance().postEvent(new CategoryUpdateEvent());
		}
	}

	/**
	 * Asks getTabBadgeCount for each position from 0 to the tab count minus one; needs a TabItem
	 * for every tab.
	 */
	protected void refreshTabBadges() {
		int idx = 0;
		int total = tw.getTabWidget().getTabCount();
		for (int i = 0; i < total; i++) {
			int count = getTabBadgeCount(idx++);
			setTabBadge(i, count);
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		// The app's tab hosts ask for the password or pattern while privacy is on and locked.
		if (AppConfig.getInstance().isPrivacyEnabled()) {
			openLockScreen();
		}
		if(needReset){
			reloadTabs();
			refreshTabBadges();
			needReset = false;
		}
	}

	@Override
	protected boolean skipSyncCheck() {
	    return true;
	}

	

	/**
	 * This value picks the tab style in addConfiguredTab and the colors below, and is passed to
	 * TabSlideAnimator; the default 2 gives drawable buttons.
	 */
	protected int setupSlidingMenu() {
		return 2;
	}

	@Override
	public void onActivityDestroy() {
	    super.onActivityDestroy();
		if (receiver != null) {
			unregisterReceiver2(receiver);
		}

		if (countUpdateReceiver != null) {
			unregisterReceiver2(countUpdateReceiver);
		}
	}
	
	/**
	 * One tab's styling, built with chained setters. A null Integer field means that style is
	 * skipped. addToHost inflates and adds the view, and applyState repaints it for the selected
	 * or unselected state.
	 */
	public class TabItem{
		public boolean showSeparator2;
		public Integer normalButton;
		public Integer selectedButton;
		private int subtitleSize;
		public boolean showSeparator;
		public String title;
		public String subtitle;
		public Integer textNormalColor;
		public Integer textSelectedColor;
		public Integer normalBackground;
		public Integer selectedBackground;
		private boolean badgeEnabled;
		private boolean selected;
		private BadgeView bv;
		private Integer padding;
		public int order;
		public Integer iconNormal;
		public Integer iconSelected;
		
		public TabItem setIconNormal(Integer icon) {
			this.iconNormal = icon;
			
			return this;
		}
		
		public TabItem setTitle(String title) {
			this.title = title;
			return this;
		}
		
		public TabItem setBadgeEnabled(boolean badgeEnabled) {
			this.badgeEnabled = badgeEnabled;
			return this;
		}

		/**
		 * A count of zero or less hides the badge; nothing happens when no badge view was created.
		 */
		public void setBadgeCount(int count) {
			if (bv != null) {
				if (count > 0) {
					bv.setText(String.valueOf(count));
					bv.show();
				} else {
					bv.hide();
				}
			}
		}
		
		/**
		 * The badge is attached to the title view and exists only when badges were enabled for
		 * this item.
		 */
		protected void initBadge(View v) {
			if (badgeEnabled) {
				bv = new BadgeView(getAppContext(), v.findViewById(R.id.title), true);
				bv.setBadgeBackgroundColor(0);
				ViewFactory.wrapTextView(bv).setTextStyle(9);
			}
		}
		
		/**
		 * Each visual pair is applied only when both its normal and selected values are set.
		 */
		public void applyState(View v, boolean selected) {
			this.selected = selected;
			if (title != null) {
				ViewFactory.findTextViewIn(v, R.id.title).setTextColor2((selected?textSelectedColor:textNormalColor));
				if (bv != null) {
					bv.setTextColor((selected?textSelectedColor:textNormalColor));
				}
			}

			if (subtitle != null) {
				ViewFactory.findTextViewIn(v, R.id.subtitle).setTextColor2((selected?textSelectedColor:textNormalColor));
			}

			if (iconNormal != null && iconSelected != null) {
				ViewFactory.findTextViewIn(v, R.id.icon).setTextColor2(selected?iconSelected:iconNormal).setVisible();
			}
			
			if (selectedBackground != null && normalBackground != null) {
				v.setBackgroundColor(selected?selectedBackground:normalBackground);
			}
			
			if (selectedButton != null && normalButton != null) {
				ViewFactory.wrapView(v).setBackgroundResource(selected?selectedButton:normalButton);
			}
			
			// The main separator shows only on the selected tab; seperator2 is made visible here
			// and never hidden.
			if (showSeparator) {
				if (showSeparator2) {
					v.findViewById(R.id.seperator2).setVisibility(View.VISIBLE);
				}
				v.findViewById(R.id.seperator).setVisibility(selected?View.VISIBLE:View.INVISIBLE);
				v.findViewById(R.id.seperator).setBackgroundColor(getSeparatorColor());
			}
		}
		
		public void addToHost(String nameId, Intent intent) {
			View v = getInflater().inflate(getLayoutRes(), tw.getTabWidget(), false);
			bindView(v);
			tw.addTab(tw.newTabSpec(nameId).setIndicator(v).setContent(intent));
			// The badge is created after the view is added to the host.
			initBadge(v);
		}
		
		protected void bindView(View v) {
			if (title != null) {
				ViewFactory.findTextViewIn(v, R.id.title).setText2(title).setVisible();
			}
			
			if (subtitle != null) {
				ViewFactory.findTextViewIn(v, R.id.subtitle).setTextStyle(subtitleSize).setText2(subtitle).setVisible();
			}
			else{
				ViewFactory.findTextViewIn(v, R.id.title);
			}
			// One padding value for all four sides, 42 by default from addConfiguredTab.
			ViewFactory.wrapView(v).setPaddingAll(padding);
		}
		
		protected int getLayoutRes() {
			return R.layout.tab_item;
		}
		
		public TabItem setNormalBackground(Integer normalBackground) {
			this.normalBackground = normalBackground;
			return this;
		}
		
		public TabItem setSelectedBackground(Integer selectedBackground) {
			this.selectedBackground = selectedBackground;
			return this;
		}
		
		public TabItem setSubtitle(String subtitle) {
			this.subtitle = subtitle;
			return this;
		}
		
		public TabItem setPadding(Integer padding) {
			this.padding = padding;
			return this;
		}
		
		public TabItem setSubtitleSize(int subtitleSize) {
			this.subtitleSize = subtitleSize;
			return this;
		}
		
		public TabItem setTextNormalColor(Integer textNormalColor) {
			this.textNormalColor = textNormalColor;
			return this;
		}
		
		public TabItem setTextSelectedColor(Integer textSelectedColor) {
			this.textSelectedColor = textSelectedColor;
			return this;
		}
		
		public TabItem setIconSelected(Integer iconSelected) {
			this.iconSelected = iconSelected;
			return this;
		}
		
		public TabItem setShowSeparator(boolean showSeparator) {
			this.showSeparator = showSeparator;
			return this;
		}
		
		public TabItem setShowSeparator2(boolean showSeparator2) {
			this.showSeparator2 = showSeparator2;
			return this;
		}
		
		
		public TabItem setOrder(Integer order) {
			this.order = order;
			return this;
		}
		
		public TabItem setNormalButton(Integer normalButton) {
			this.normalButton = normalButton;
			return this;
		}
		
		public TabItem setSelectedButton(Integer selectedButton) {
			this.selectedButton = selectedButton;
			return this;
		}
	}
	

	/**
	 * A fixed color used as the unselected text color of every tab.
	 */
	protected int saveQuickEntryPosition() {
		return Color.parseColor("#7f000000");
	}

	/**
	 * Used as the selected text color: the action bar color in mode 3, white otherwise.
	 */
	protected int removeBackgroundListener() {
		int slidingMenuType = setupSlidingMenu();
		if (slidingMenuType == 3) {
			return getResources2().getColor(R.color.action_bar_backgroud_color);
		} else {
			return getResources2().getColor(R.color.common_color_white);
		}
	}

	/**
	 * Used as the unselected background in modes 1 and 5.
	 */
	protected int getNormalTextColor() {
		int slidingMenuType = setupSlidingMenu();
		
		if (slidingMenuType == 5) {
			return getResources2().getColor(R.color.action_bar_backgroud_color);
		}
		
		return getResources2().getColor(R.color.bkgray);
	}

	/**
	 * The return value is used as tab padding, not as a tab index.
	 */
	protected int getInitialTabIndex() {
		return -1;
	}

	/**
	 * When true, a TabSlideAnimator becomes the tab-change listener instead of this activity.
	 */
	protected boolean usesIndicatorHelper(){
		return true;
	}

	
	/**
	 * The returned string is the preference key under which the current tab index is saved and
	 * restored.
	 */
	public abstract String setupMenuItems();

	protected TabItem createTabItem() {
		return new TabItem();
	}

	/**
	 * Compares screen coordinates with inclusive bounds on all edges, using the measured size; a
	 * null view never contains the point.
	 */
	private boolean isPointInView(View view, int rawX, int rawY) {
		if (view == null)
			return false;
		int[] location = new int[2];
		int viewCurrentWindth;
		int viewCurrentHeight;
		view.getLocationOnScreen(location);
		int x = location[0];
		int y = location[1];
		viewCurrentWindth = x + view.getMeasuredWidth();
		viewCurrentHeight = y + view.getMeasuredHeight();
		if ((rawY >= y) && (rawY <= viewCurrentHeight)) {
			if ((rawX >= x) && (rawX <= viewCurrentWindth))
				return true;
		}
		return false;
	}
	
	@Override
	protected boolean dispatchTouch(MotionEvent ev) {
		int x = (int) ev.getRawX();
		int y = (int) ev.getRawY();
		// touches on the tab bar are handled by the hosting activity
		if(isPointInView(tw.getTabWidget(), x, y)){
			return getHost().dispatchTabTouch(ev);
		}else{
			return super.dispatchTouch(ev);
		}
	}

	protected void restoreCurrentTab() {
		// The modulo keeps a saved index within range after tabs were removed; a saved 5 with 3
		// tabs selects 2. Called only when there is at least one tab.
		tw.setCurrentTab(AppConfig.getInstance().getIntPref(setupMenuItems(), 0) % tw.getTabWidget().getTabCount());
	}

	/**
	 * Marks the tab at index as selected and the rest as not; stops at the first tab that has no
	 * TabItem.
	 */
	private void updateTabSelection(int index) {
		if (tabViewHelpers.size() == 0){
			return;
		}
		
			for (int i = 0; i < tw.getTabWidget().getTabCount(); i++) {
				View mView = tw.getTabWidget().getChildTabViewAt(i);
				if(i < tabViewHelpers.size()){
					TabItem helper = tabViewHelpers.get(i);
					if (i == index){
						helper.applyState(mView, true);
				}else{
					helper.applyState(mView, false);
				}
			} else {
				break;
			}
		}
	}
	
	@Override
	public void onTabChanged(String tabId) {
		updateTabSelection(tw.getCurrentTab());
		// Saving here lets restoreCurrentTab return to this tab after the next reload.
		AppConfig.getInstance().putIntPref(setupMenuItems(), tw.getCurrentTab());
		updateSlidingEnabled();

	}

	@Override
	public void onClosed() {
	    super.onClosed();
		updateSlidingEnabled();

	}

	@Override
	public void onOpened() {
	    super.onOpened();
		// While the menu is open, sliding stays enabled whatever the current tab.
		slidingMenu.setSlidingEnabled(true);
	}

	public void onEventMainThread(TabWidgetHideEvent e) {
		tw.getTabWidget().setVisibility(View.GONE);
	}

	public void onEventMainThread(TabWidgetShowEvent e) {
		tw.getTabWidget().setVisibility(View.VISIBLE);
	}

	protected void reloadTabs() {
		// The listener is removed first so clearing and restoring tabs do not trigger tab-change
		// handling; it is set again only when tabs exist.
		tw.setOnTabChangedListener(null);
		tw.clearAllTabs();
		tabViewHelpers.clear();
		currCategoryIdMap.clear();
		idx = 0;
		loadCategoryTabs();
		showScrollTipIfNeeded();
		
		int total = tw.getTabWidget().getTabCount();
		// With no tabs nothing is restored or sized, which avoids the modulo in restoreCurrentTab
		// and the division in adjustTabWidths by zero.
		if (total > 0) {
			restoreCurrentTab();
			currentTab = tw.getCurrentTab();
			updateSlidingEnabled();
			if(usesIndicatorHelper()){
				mHelper = new TabSlideAnimator(tw, this, setupSlidingMenu());
				tw.setOnTabChangedListener(mHelper);
			}else{
				tw.setOnTabChangedListener(this);
			}
			updateTabSelection(currentTab);
			adjustTabWidths();
		}
		// mHelper can still be the one from an earlier reload when no tabs were added this time.
		if (mHelper != null){
			mHelper.setSkipAnimation(false);
		}
	}
	
	/**
	 * Column 0 is the category id, column 1 its title; each row becomes a tab whose position is
	 * recorded in currCategoryIdMap.
	 */
	protected void loadCategoryTabs(){
		if(isCategoryMode()){
			Cursor cursor = BaseCategoryDao.me().getAll(AppBase.getInstance().getPageType());
			manageCursor(cursor);
 
			while (cursor != null && cursor.moveToNext()) {
				long id2 = cursor.getLong(0);
				Intent intent = createCategoryIntent(id2);
				addTab("CATEGORY_" + id2, cursor.getString(1), intent);
				currCategoryIdMap.put(idx, id2);
				idx++;
			}
		}
	}
	
	protected void showScrollTipIfNeeded() {
		// The tip is offered only when there are more than 6 tabs and scrolling is still off.
		if (tw.getTabWidget().getTabCount() > 6 && !AppConfig.getInstance().getBooleanPrefDefaultFalse("setting_category_scroll")) {
			AppBase.getInstance().runIfConditionMet(new ScrollTipCallback(this), new AppBase.ActionCondition("setting_key_scroll_tips"));
		}
	}

	/**
	 * Menu sliding is on only while tab 0 is current; without a sliding menu nothing changes.
	 */
	private void updateSlidingEnabled() {
		if (tw.getCurrentTab() == 0) {
			if (slidingMenu == null) {
				return;
			}
			slidingMenu.setSlidingEnabled(true);
		} else {
			if (slidingMenu == null) {
				return;
			}
			slidingMenu.setSlidingEnabled(false);
		}
	}

	
	
	/**
	 * With scrolling on, each tab gets at least a fifth of the screen, or an equal share if that
	 * is wider, and the last tab takes any leftover. At 1000 px and 3 tabs: max(200, 333) is 333,
	 * and the last tab gets 1 more, making 334. With 8 tabs each gets 200, so the row is wider
	 * than the screen. Otherwise the width is split equally and the division remainder is dropped.
	 */
	private void adjustTabWidths() {
		if (AppConfig.getInstance().getBooleanPrefDefaultFalse("setting_category_scroll")) {
			int width = AppConfig.getInstance().getScreenWidth() / 5;
			int count = tw.getTabWidget().getTabCount();
			width = Math.max(width, AppConfig.getInstance().getScreenWidth() / count);

			TabWidget tw2 = tw.getTabWidget();
			for (int i = 0; i < count; i++) {
				// the last tab takes up any remaining screen width
				if (i == count - 1) {
					int minWidth = count * width;
					if (minWidth < AppConfig.getInstance().getScreenWidth()) {
						width += AppConfig.getInstance().getScreenWidth() - minWidth;
					}
				}
				LayoutParams lp = tw2.getChildAt(i).getLayoutParams();
				lp.width = width;
			}

		} else {
			int count = tw.getTabWidget().getTabCount();
			int width = AppConfig.getInstance().getScreenWidth() / count;

			TabWidget tw2 = tw.getTabWidget();
			for (int i = 0; i < count; i++) {
				LayoutParams lp = tw2.getChildAt(i).getLayoutParams();
				lp.width = width;
			}
		}
	}



}
