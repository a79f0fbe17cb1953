/*
 * Gates a task behind a cost. requestOffers runs the BaseTask at once when any of several AppBase
 * or AppConfig checks passes. Otherwise it launches the delegate activity with request code 8000.
 * The caller must forward its onActivityResult here so the stored task can run after that activity
 * returns. callback and costOffers are set only on the launch path and carry state between the two
 * calls.
 */
package org.welsalor.base;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

public class NeedOffersHandler {
	
	protected String key;
	
	private int nameResId;
	
	/**
	 * -1 means unset; requestOffers then formats defaultTitleResId with the name from nameResId.
	 */
	private int titleResId = -1;
	private int defaultTitleResId = R.string.need_offers_desc_wufa;
	/**
	 * -1 means unset; successResId formatted with the feature name is used instead.
	 */
	private int successTitleResId = -1;
	private int successResId = R.string.success_1;

	/**
	 * When true, a paid run is recorded with setOffersGot, so later requests for the same key run
	 * without paying again.
	 */
	private boolean singleNeed = false;
	
	protected BaseTask callback;
	/**
	 * Cost remembered by requestOffers so the result handler checks and passes the same amount.
	 */
	private int costOffers;
	
	public NeedOffersHandler(int nameResId, String key, boolean singleNeed) {
		this.nameResId = nameResId;
		this.key = key;
		this.singleNeed = singleNeed;
	}

	public void onActivityResult(Activity activity, int requestCode,
	                             int resultCode, Intent data) {

		switch (requestCode)
		{
			// request code of the offers activity started in requestOffers
			case 8000:
				switch (resultCode) {
					case Activity.RESULT_OK: {
						// Re-checks after the delegate returns: premium or trial passes outright,
						// otherwise the getActivityStyle value must reach costOffers before the
						// task runs and onActivityAction receives the cost.
						if (AppConfig.getInstance().isPremiumOrTrial() || AppBase.getInstance()
								.getActivityStyle(activity) >= costOffers) {
							callback.run();
							AppBase.getInstance().onActivityAction(activity, costOffers);
							if (singleNeed)
								AppConfig.getInstance().setOffersGot(key, true);
						}
						break;
					}
					default :
						callback.onFinished();
						break;
				}
				break;
		}
	}
	
	/**
	 * 需要积分
	 * @param cost 需要花费的积分数
	 */
	public void requestOffers(Activity activity, int cost, BaseTask callback) {
		if (AppBase.getInstance().isDebugMode()) {
			callback.run();
			return;
		}
		
		// Logs the inputs of the decision below, including the count stored under key + "_cnt".
		AppBase.getInstance().onStringEvent("Need offers! isFree:" 
				+ AppConfig.getInstance().isPremiumOrTrial()
				+ ",isEnabled:" + AppBase.getInstance().isActivityExitHandled(activity) + ",Key&CountLeft:"
				+ key + " " + AppConfig.getInstance().getIntPref(key + "_cnt", 0));
		
		// Short-circuiting means consumeCount is reached only when key is non-empty and the first
		// two checks failed, so premium or trial users and sale builds consume no count.
		if (AppConfig.getInstance().isPremiumOrTrial()
				|| AppBase.getInstance().isForSale()
				|| (!TextUtils.isEmpty(key) && AppConfig.getInstance().consumeCount(key) > 0)
				|| !AppBase.getInstance().isActivityExitHandled(activity)) {
			callback.run();
			return;
		}
		
		// With singleNeed, an earlier paid run for this key lets later requests through without
		// cost.
		if (singleNeed && AppConfig.getInstance().isOffersGot(key)) {
			callback.run();
			AppBase.getInstance().onStringEvent("Single need mode,offers is get");
			return;
		}
		
		// Example: a value of 30 and cost 20 runs the task and passes 20 to onActivityAction; a
		// value of 10 falls through to the delegate activity.
		if (AppBase.getInstance().getActivityStyle(activity)
				>= cost) {
			callback.run();
			AppBase.getInstance().onStringEvent("Cost offers: " + cost);
			AppBase.getInstance().onActivityAction(activity, cost);
			if (singleNeed)
				AppConfig.getInstance().setOffersGot(key, true);
			return;
		}
		
		costOffers = cost;
		this.callback = callback;
		Intent intent = new Intent(activity, AppBase.getInstance().getDelegateClass());
		// A title resource above 0 wins; otherwise the default string is formatted with the
		// feature name.
		intent.putExtra("_title_", titleResId > 0 ? activity.getString(titleResId)
				: activity.getString(defaultTitleResId, activity.getString(nameResId)));
		intent.putExtra("_success_", successTitleResId > 0
				? activity.getString(successTitleResId) : activity
				.getString(successResId, activity.getString(nameResId)));
		intent.putExtra("_value_", cost);
		// 8000 must match the case handled in onActivityResult.
		activity.startActivityForResult(intent, 8000);
	}
}
