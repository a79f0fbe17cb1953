/*
 * Base for one ad network implementation, holding a ready flag, a listener list, the owning slot
 * and a loader host. Lifecycle hooks default to no-ops; initIfEnabled and destroyIfNeeded call
 * onCreate and onDestroy only for the first or last activity. notifyFailed and notifyLoaded
 * broadcast to listeners and then set ready, which isReady returns; ready starts true.
 */
package org.welsalor.base.ads;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

public abstract class AdsStrategy implements AdsListeners, InterstitialHost {
	protected boolean ready = true;
	private List<AdsStrategyListener> listeners = new ArrayList<AdsStrategyListener>();
	protected AdsBase manager;
	private AdsLoader host;

	public abstract String getName();

	public abstract void onCreate(Activity activity);

	public void setHost(AdsLoader host) {
		this.host = host;
	}

	public void onRequestCode(Activity activity, int requestCode) {
	}

	public void onViewAttached(Activity activity, View view) {
	}

	public void onContainerAttached(Activity activity, ViewGroup viewGroup) {
	}

	public View createView(Activity activity) {
		return null;
	}

	public void onResume(Activity activity) {
	}

	public void onPause(Activity activity) {
	}

	/**
	 * Attaching runs onPrepare, so subclasses that override only onPrepare still react to attach.
	 */
	public void onAttach(Activity activity) {
		onPrepare(activity);
	}

	public void onDetach(Activity activity) {
	}

	public void onPrepare(Activity activity) {
	}

	public void initIfEnabled(Activity activity, boolean isFirst) {
		if (isFirst) {
			onCreate(activity);
		}
	}

	public void destroyIfNeeded(Activity activity, boolean last) {
		if (last) {
			onDestroy(activity);
		}
	}

	public void onDestroy(Activity activity) {

	}

	public void onActivityResumedHook(Activity activity, boolean last) {

	}

	public void onActivityStoppedHook(Activity activity, boolean last) {

	}

	public abstract String getKey();

	/**
	 * This overload only records the owning slot and does not join the listener list;
	 * AdsBase.addStrategy calls it. Passing an AdsStrategyListener picks the other overload.
	 */
	public void addListener(AdsBase manager) {
		this.manager = manager;
	}

	public boolean isAvailable() {
		return true;
	}

	public boolean isReady(Activity activity) {
		return ready;
	}

	public boolean isBlocked(Activity activity) {
		return false;
	}

	public boolean isLoading(Activity activity) {
		return false;
	}

	public boolean canLoad(Activity activity) {
		return true;
	}

	public boolean canShow(Activity activity) {
		return true;
	}

	public boolean shouldHide(Activity activity) {
		return false;
	}

	public int getPriority(Activity activity) {
		return 0;
	}

	public interface AdsStrategyListener {
		public void onLoaded();

		public void onPrepared();

		public void onShown();

		public void onHidden();

		public void onFailed();
	}

	public void addListener(AdsStrategyListener listener) {
		// Duplicates, judged by equals, are ignored, so adding twice still needs only one remove.
		if (listeners.indexOf(listener) >= 0) {
			return;
		}
		listeners.add(listener);
	}

	public void removeListener(AdsStrategyListener listener) {
		listeners.remove(listener);
	}

	public long getDelay(Activity activity) {
		return 0;
	}

	public void notifyStart() {
		for (AdsStrategyListener listener : listeners) {
			listener.onPrepared();
		}
	}

	public void notifyFailed() {
		for (AdsStrategyListener listener : listeners) {
			listener.onFailed();
		}
		// Set after the callbacks run, so listeners still see the previous ready value.
		ready = false;
	}

	public void notifyLoaded() {
		for (AdsStrategyListener listener : listeners) {
			listener.onLoaded();
		}
		ready = true;
	}

	public void notifyDisplayed() {
		for (AdsStrategyListener listener : listeners) {
			listener.onShown();
		}
	};

	protected void notifyClosed() {
		for (AdsStrategyListener listener : listeners) {
			listener.onHidden();
		}
	};

	public int getHeight() {
		// Banner size: content height and full width, which BannerAds passes to the view's layout
		// params.
		return LinearLayout.LayoutParams.WRAP_CONTENT;
	}

	public int getWidth() {
		return LinearLayout.LayoutParams.MATCH_PARENT;
	}

}
