/*
 * Banner slot that places the chosen strategy's view in an activity's banner layout. attachTo
 * keeps one BannerListener per activity in a WeakHashMap and asks it to build the view; the
 * listener reacts to a load by showing tips and to a failure by posting a close runnable. The
 * strategy is reselected on each activity create and start, and clicked keys are excluded from
 * selection. isEnable adds premium or trial status, the user's hide flag and the launch threshold
 * to the base checks.
 */
package org.welsalor.base.ads;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;

import java.lang.ref.WeakReference;
import java.util.WeakHashMap;

import org.welsalor.offerads.R;
import org.welsalor.base.AppBase;
import org.welsalor.base.AppConfig;
import org.welsalor.base.ads.AdsStrategy.AdsStrategyListener;
import org.welsalor.base.view.BannerContainer;
import org.welsalor.base.view2.ViewFactory;

public class BannerAds extends AdsBase {
	private boolean adsHidden;
	private boolean buttonHidden;

	class BannerListener implements AdsStrategyListener {
		final BannerAds bannerAds = BannerAds.this;

		/**
		 * Weak reference so the listener does not keep a finished activity alive; callbacks return
		 * early once it is gone.
		 */
		private WeakReference<Activity> activityRef;

		public BannerListener(Activity activity) {
			activityRef = new WeakReference<Activity>(activity);
		}

		@Override
		public void onLoaded() {
			log("Get banner data");
			Activity activity = activityRef.get();
            if (activity == null) {
                return;
            }
			showTips(activity);
		}

		@Override
        public void onFailed() {
            log("Failed get banner data");
            Activity activity = activityRef.get();
            if (activity == null) {
                return;
            }
            // Posted rather than run directly, so closing happens after the current callback
            // returns.
            handler.post(new BannerCloseRunnable(this, activity));
        }

		@Override
		public void onHidden() {

		}

		@Override
		public void onPrepared() {

		}

		@Override
		public void onShown() {

		}

		/**
		 * The show stat is recorded until the button has been set up once and tagged true.
		 * Activities implementing CloseListener get the button hidden; otherwise it becomes a
		 * remove-ads button.
		 */
		final void handleButtons(Activity activity) {
            log("Handle btns");
			final ViewGroup bannerContainer = (ViewGroup) activity
					.findViewById(R.id.banner_container);
            final Button button = (Button) activity
					.findViewById(R.id.banner_btn);
            if (bannerContainer == null || button == null) {
				return;
			}
            if (button.getTag() != null && ((Boolean) (button.getTag()))) {
                // has shown
            } else {
                AppBase.getInstance().recordStat("show_ads_banner", new String[] { "ads", strategy.getName() });
            }
			if (!AdsManager.getInstance().isSdkReady() || buttonHidden) {
				log("Banner button is disabled");
				return;
			}
			if (activity instanceof AdsListeners.CloseListener) {
				button.setVisibility(View.GONE);
				log("Hide btn aware");
			} else {
				button.setVisibility(View.VISIBLE);
				button.setText(R.string.remove_ads);
				button.setOnClickListener(new RemoveAdsClickListener(this, activity));
                button.setTag(true);
			}
		}

        public void showBannerView() {
			log("Handle Banner " + strategy);
			Activity activity = activityRef.get();
			if (activity == null) {
				return;
			}
			ViewGroup container = (ViewGroup) activity
					.findViewById(R.id.banner_container);
			if (container == null) {
				log("Hide banner for no container");
				return;
			}
			BannerContainer bannerLayout = (BannerContainer) activity
					.findViewById(R.id.banner_layout);
			// An existing child means a banner is already attached, so repeated attachTo calls do
			// not stack views.
			if (bannerLayout.getChildCount() != 0) {
				log("Banner view is existed!");
				return;
			}
            View view = strategy.createView(activity);
            log("Create banner view " + view);
			// Only strategies reporting available get this listener, so others never reach
			// showTips or the close runnable through callbacks.
			if (strategy.isAvailable()) {
				strategy.addListener(this);
			}
			// A null view means the strategy fills the container itself through
			// onContainerAttached.
			if (view != null) {
				RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(strategy
						.getWidth(), strategy.getHeight());
				params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
				params.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
				bannerLayout.addView(view, 0, params);
				strategy.onViewAttached(activity, view);
			} else {
				strategy.onContainerAttached(activity, bannerLayout);
			}
			bannerLayout.setListener(new BannerClickHandler(this, activity));
			// Click-aware strategies show tips right away instead of waiting for onLoaded.
			if (strategy instanceof AdsListeners.ClickListener) {
				showTips(activity);
			}
			AppConfig.getInstance().setBannerTime(System.currentTimeMillis());
		}

		/**
		 * Does nothing while the top view is visible. The first time ever, it shows the top view
		 * and tips, hides the banner container and posts BannerTipsRunnable after 6 seconds; later
		 * it shows the top view and container, hides the tips and posts ShowAdsRunnable after 1.5
		 * seconds. In both branches a visible tips view stops it.
		 */
		void showTips(Activity activity) {
			boolean topViewShown = ViewFactory.findView(activity,
					R.id.banner_top).isVisible();
			boolean tipsShown = ViewFactory.findView(
					activity, R.id.banner_tips).isVisible();
			boolean tipsHasShowed = AppConfig
					.getInstance().getBooleanPrefDefaultFalse("base_banner_tips_showed");

			if (topViewShown) {
				return;
			}

			if (!tipsHasShowed) {
				// Marked before the tipsShown check, so the first-time branch is used up even when
				// it returns early.
				AppConfig.getInstance().putBooleanPref(
						"base_banner_tips_showed", true);
				if (tipsShown) {
					return;
				}
				ViewFactory.findView(activity, R.id.banner_top)
						.setVisible();
				ViewFactory.findView(activity, R.id.banner_tips)
						.setVisible();
				ViewFactory.findView(activity,
						R.id.banner_container).setGone();
				handler.postDelayed(new BannerTipsRunnable(this, activity),
						6000L);
			} else {
				if (tipsShown) {
					return;
				}
				ViewFactory.findView(activity, R.id.banner_top)
						.setVisible();
				ViewFactory.findView(activity,
						R.id.banner_container).setVisible();
				ViewFactory.findView(activity, R.id.banner_tips)
						.setGone();
				handler.postDelayed(new ShowAdsRunnable(this, activity),
						1500L);
			}
		}

	}

	/**
	 * Created with no looper argument, so it posts to the looper of the thread that builds this
	 * slot.
	 */
	Handler handler = new Handler();

	private WeakHashMap<Activity, BannerListener> bannerViews = new WeakHashMap<Activity, BannerListener>();

	@Override
	protected String getKeyName() {
        return "ads_key";
    }

	@Override
	public void onActivityCreated(Activity activity, boolean isFirst) {
		// Selected before the base call so initIfEnabled reaches the newly chosen strategy.
		selectStrategy();
		super.onActivityCreated(activity, isFirst);
    }

	@Override
	protected void init(Context context) {
		adsHidden = AdsManager.getInstance().readBoolean("preference_hide_ads",
				false);
	}
	
	@Override
	protected String getDefaultKeys() {
		return  "admob,baidu,gdt";
	}

	@Override
	protected String getTag() {
        return "Banner";
    }

	/**
	 * Saved to preferences as well as memory, so init restores it on the next start.
	 */
	public void setAdsHidden(boolean hidden) {
		AdsManager.getInstance().saveBoolean("preference_hide_ads", hidden);
		adsHidden = hidden;
	}

	@Override
	public boolean isEnable(Activity activity) {
		boolean postionEnable = super.isEnable(activity);
        log("Banner isEnable, isFree:" + AppConfig.getInstance().isPremiumOrTrial() + ",hide:" + adsHidden
				+ ",isEnable:" + postionEnable + ",count ok:"
				+ isLaunchCountReached());
		return !AppConfig.getInstance().isPremiumOrTrial()
				&& !adsHidden
				&& postionEnable
				&& isLaunchCountReached();
	}

    @Override
	public void onActivityStarted(Activity activity, boolean isFirst) {
		super.onActivityStarted(activity, isFirst);
		selectStrategy();
	}

	@Override
	protected boolean isKeyAllowed(String key) {
		// Keys already clicked are also skipped until recordBannerClick clears the click list.
		return super.isKeyAllowed(key)
				&& AdsManager.getInstance().isBannerClickAllowed(key);
	}

	@Override
	protected String getFlagKey() {
		return "ads_flag";
	}

	@Override
    protected boolean isReady() {
	    // needOffers always has a value after loadLaunchConfig, so the null test matters only
	    // before start.
	    return needOffers != null && needOffers.indexOf("banner") >= 0;
    }
	
	public void showAt(Activity activity, String from) {
    	if (!isPositionAllowed(from)) {
    		return;
    	}
        attachTo(activity);
    }

    /**
     * An empty position is always allowed; otherwise the position must appear as a substring of
     * bannerPosition. Example: config "main list setting menu edit" and "list" give true, while a
     * null config gives false.
     */
    private boolean isPositionAllowed(String current) {
        boolean isEnable = true;
        if (!TextUtils.isEmpty(current)) {
            isEnable = bannerPosition != null
                    && bannerPosition.indexOf(current) >= 0;
        }
        log("Current Positon is " + current + ",config is " + bannerPosition
                + ",show:" + isEnable);
        return isEnable;
    }

	public void attachTo(Activity activity) {
		BannerListener listener = bannerViews.get(activity);
		if (listener == null) {
			listener = new BannerListener(activity);
			bannerViews.put(activity, listener);
		}
		listener.showBannerView();
	}

	public boolean isAdsHidden() {
		return adsHidden;
	}

	@Override
    protected void loadLaunchConfig() {
		super.loadLaunchConfig();
		if (AppBase.getInstance().isStatEnabled()) {
			String value = AppConfig.getInstance().getStringSetting("banner_btn_flags", null);
			log("Receive banner button flags " + value);
			if (!TextUtils.isEmpty(value)) {
				// Any value other than "hide" shows the button; an empty value keeps the current
				// setting.
				buttonHidden = "hide".equalsIgnoreCase(value);
			}
		}
	}

	public void hideBannerTop(Activity activity) {
		ViewFactory.findView(activity, R.id.banner_top).setGone();
	}
}
