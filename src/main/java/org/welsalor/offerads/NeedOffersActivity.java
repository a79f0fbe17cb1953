/*
 * Shows a screen of ways to earn reward points: a banner click, an offer wall, rating the app, an
 * interstitial, sharing and an upgrade. When a required amount is passed in, the screen finishes
 * with RESULT_OK once the user's count reaches it. The outer activity only sets the layout and
 * hands its behaviour to the inner wrapper made by createHelper. onCreate2 reads the intent
 * extras, adds one row for each available task and shows the current count. Tasks started for a
 * result return through onActivityResult under codes 8000, 8002, 8005 and 8006. Tasks without a
 * result set refreshOnResume, so onResume rereads the count instead.
 */
package org.welsalor.offerads;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import org.welsalor.base.AppBase;
import org.welsalor.base.AppConfig;
import org.welsalor.base.activity.list.BaseActivity;
import org.welsalor.base.activity.list.SlidingMenuActivity;
import org.welsalor.base.ads.AdsManager;
import org.welsalor.base.view2.ViewFactory;
import org.welsalor.base.http.HttpManager;
import org.welsalor.base.http.core.AbstractHttpListener;
import org.welsalor.base.util.CommonUtils;
import org.welsalor.base.view.MagicTextView;

public class NeedOffersActivity extends BaseActivity {
    @Override
    protected SlidingMenuActivity createHelper() {
        return new NeedOffersWrapper(this);

    }

    class NeedOffersWrapper extends SlidingMenuActivity implements MagicTextView.FinishListener {
        /**
         * Text from the "_title_" extra, shown in descView; when it is empty, descView is hidden.
         */
        private String title;
        /**
         * Text from the "_success_" extra; onFinish puts it in place of the title once the target
         * is reached.
         */
        private String successText;
        /**
         * Target count from the "_value_" extra. A value of 0 or less means there is no target, so
         * the need-amount row is hidden and back just closes the screen.
         */
        private int requiredAmount;
        private MagicTextView myAmountView;
        private TextView descView;
        /**
         * Set when the count animation starts and cleared in onFinish; onBackPressed ignores back
         * presses while it is true.
         */
        private boolean amountShown;
        /**
         * Set when the interstitial task is launched; onResume uses it to release the
         * interstitial.
         */
        protected boolean interstitialStarted;
        /**
         * Set when the store page opens for rating. Both this and commentReturned must be true
         * when result 8002 arrives for the 88 points to be granted.
         */
        boolean commentStarted;
        /**
         * Set in onSaveRequested only while a rating is pending.
         */
        private boolean commentReturned;
        /**
         * Becomes true once the server accepts the submitted account; the next submit click then
         * finishes with RESULT_OK and sends nothing.
         */
        boolean accountChecked;
        /**
         * Set by tasks that return no result (offer wall, sharing) so that the next onResume
         * rereads the count.
         */
        boolean refreshOnResume;
        /**
         * Message 1 on this handler finishes the screen with RESULT_OK; see WrapperHandler.
         */
        Handler handler2 = new WrapperHandler(this);


        public NeedOffersWrapper(Activity activity) {
            super(activity);
        }

        /**
         * Inflates one get_offers_item row with title and description resources and the reward
         * label, then appends it to root, so rows appear in the order of the calls.
         */
        private void addOfferItem(LinearLayout root, int titleId, int descId, String value, View.OnClickListener clickListener) {
            View item = getInflater().inflate(R.layout.get_offers_item, null);
            ((TextView) item.findViewById(R.id.title)).setText(titleId);
            ((TextView) item.findViewById(R.id.desc)).setText(descId);
            ((TextView) item.findViewById(R.id.amount)).setText(value);
            item.setOnClickListener(clickListener);
            root.addView(item);
        }

        /**
         * Rereads the reward count from AdsManager three times. A positive count starts the
         * MagicTextView value display and sets amountShown, which stays true until onFinish clears
         * it. A count of zero or less sets the text to "0" directly and leaves amountShown
         * unchanged.
         */
        private void setupSlidingMenu() {
            AdsManager.getInstance().logAds("My offers " + AdsManager.getInstance().getRewardCount(getActivity()));
            if (AdsManager.getInstance().getRewardCount(getActivity()) > 0) {
                amountShown = true;
                myAmountView.setValue(AdsManager.getInstance().getRewardCount(getActivity()));
            } else {
                myAmountView.setText("0");
            }

        }

        /**
         * Called by MagicTextView through the finish listener. If a target is set and the count is
         * at or above it, this shows successText in green and posts message 1 to finish 1200 ms
         * later. For example, with requiredAmount 50 and a count of 70 the screen closes after 1.2
         * s; with a count of 40 nothing changes.
         */
        @Override
        public void onFinish() {
            amountShown = false;
            if (requiredAmount > 0) {
                if (AdsManager.getInstance().getRewardCount(getActivity()) >= requiredAmount) {
                    descView.setTextColor(Color.parseColor("#7ed321"));
                    descView.setText(successText);
                    handler2.sendEmptyMessageDelayed(1, 1200);
                }
            }
        }

        @Override
        protected void onSaveRequested() {
            super.onSaveRequested();
            // Outside a pending rating this callback does not affect the rating reward.
            if (commentStarted) {
                commentReturned = true;
            }
        }

        @Override
        public void onActivityResult(int requestCode, int resultCode, Intent data) {
            // 8000 returns from ShowAdsActivity after the banner or interstitial task; the count
            // is redisplayed whatever the result code.
            if (requestCode == 8000) {
                setupSlidingMenu();
            } else if (requestCode == 8002) {
                if (commentStarted) {
                    // Only when onSaveRequested ran after the store page opened are 88 points
                    // added. The flags are then reset and "finish_comment_app" is saved, so the
                    // rating row is offered again only in debug mode.
                    if (commentReturned) {
                        AdsManager.getInstance().onActivityAction(getActivity(), 88);
                        setupSlidingMenu();
                        commentStarted = false;
                        commentReturned = false;
                        AppConfig.getInstance().saveBooleanSetting("finish_comment_app", true);
                    }
                }
            } else if (requestCode == 8005) {
                // On an OK result with donate type "quick" and either pay flag set, swaps the
                // earn-points container for the account-check container.
                if (resultCode == RESULT_OK) {
                    String type = AppConfig.getInstance().getStringPref("donate_type", "normal");
                    if (type.equalsIgnoreCase("quick")) {
                        if (AppConfig.getInstance().getBooleanPrefDefaultFalse("setting_pay_clicked") || AppConfig.getInstance().getBooleanPrefDefaultFalse("setting_pay_to_background")) {
                            this.findViewHelper(R.id.get_container).setGone();
                            this.findViewHelper(R.id.check_container).setVisible();
                        }
                    }
                }
            } else if (requestCode == 8006) {
                if (resultCode == RESULT_OK) {
                    // The screen started with 8006 finishes this one with RESULT_OK only if the
                    // account is now premium or in trial.
                    if (AppConfig.getInstance().isPremiumOrTrial()) {
                        setResultCode(RESULT_OK);
                        finishWithAnimation();
                    }
                }
            }
        }

        @Override
        public void onCreate2(Bundle savedInstanceState) {
            super.onCreate2(savedInstanceState);
            title = getIntentData().getStringExtra("_title_");
            successText = getIntentData().getStringExtra("_success_");
            // When the extra is missing this yields 0, which means no target.
            requiredAmount = getIntentData().getIntExtra("_value_", 0);
            descView = (TextView) findViewById2(R.id.desc);
            if (!TextUtils.isEmpty(title)) {
                descView.setText(title);
            } else {
                descView.setVisibility(View.GONE);
            }
            if (requiredAmount > 0) {
                ((TextView) findViewById2(R.id.need_amount)).setText(String.valueOf(requiredAmount));
            } else {
                findViewById2(R.id.need_amount_container).setVisibility(View.GONE);
            }

            myAmountView = (MagicTextView) findViewById2(R.id.my_amount);
            myAmountView.setShowFinishListener(this);

            ViewFactory.findView(getActivity(), R.id.need_offers_help).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    AppBase.getInstance().showHelpMessage(NeedOffersActivity.this,
                            getStringFormatted(R.string.offers_help_content, getString2(R.string.app_name)));
                }
            });

            LinearLayout offers = (LinearLayout) findViewById2(R.id.get_offers_container);

            // When the banner task is offered, the offer wall and interstitial tasks are left out
            boolean clickedAdsVisible = AdsManager.getInstance().isBannerEnabled() && AdsManager.getInstance().canShowBanner(getActivity());

            // This row depends only on isBannerEnabled, while clickedAdsVisible also needs
            // canShowBanner, so the row can show while the offer wall and interstitial rows are
            // still offered.
            if (AdsManager.getInstance().isBannerEnabled()) {
                addOfferItem(offers, R.string.click_banner_title,
                        R.string.click_banner_desc,
                        "+20",
                        new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                AppBase.getInstance().recordStat("get_need_offers_type", "type", "click_ads");
                                Intent intent = new Intent(NeedOffersActivity.this, ShowAdsActivity.class);
                                // ShowAdsActivity reads "_value_" and "_type_"; a banner task is
                                // worth 20 points.
                                intent.putExtra("_value_", 20);
                                intent.putExtra("_type_", ShowAdsActivity.TYPE_BANNER);
                                getActivity().startActivityForResult(intent, 8000);
                            }
                        });
            }

            // Because && binds tighter than ||, this reads as (no banner task and rewards allowed
            // and a reward ready) or (debug mode and offers enabled). So in debug mode the offer
            // wall row can appear alongside the banner task.
            if (!clickedAdsVisible && AdsManager.getInstance().canShowRewards(getActivity()) && AdsManager.getInstance().isRewardReady()
                    || (AppBase.getInstance().isDebugMode() && AdsManager.getInstance().isOffersEnabled())) {
                addOfferItem(offers, R.string.download_recommend_apps_title,
                        R.string.download_recommend_apps_desc,
                        "+\u5f88\u591a",
                        new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                AppBase.getInstance().recordStat("get_need_offers_type", "type", "offer_wall");
                                AdsManager.getInstance().showOffers(NeedOffersActivity.this);
                                // The offer wall returns no result here, so the count is refreshed
                                // on the next resume.
                                refreshOnResume = true;
                            }
                        });
            }

            // Held in a one-element array that the rating click listener below captures and
            // starts.
            Intent[] intent = {new Intent(Intent.ACTION_VIEW)};
            intent[0].setData(Uri.parse("market://details?id=" + getPackageName2()));
            AdsManager.getInstance().logAds("Need offers comment enabled ? " + AdsManager.getInstance().isBannerVisible());
            if (AdsManager.getInstance().isBannerVisible()) {
                // The rating row is added only when AppBase reports that this market: intent can
                // be handled.
                if (AppBase.getInstance().canHandleIntent(intent[0])) {
                    if (!AppConfig.getInstance().isSettingEnabled("finish_comment_app")
                            || AppBase.getInstance().isDebugMode()) {
                        addOfferItem(offers, R.string.comment_app,
                                R.string.comment_app_get_score,
                                "+88",
                                new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        AppBase.getInstance().recordStat("get_need_offers_type", "type", "comment");
                                        getActivity().startActivityForResult(intent[0], 8002);

                                        // Set after launching; onSaveRequested and the 8002 result
                                        // both depend on it.
                                        commentStarted = true;
                                    }
                                });
                    }
                }
            }
            // Same exclusion as the offer wall: this row is hidden whenever the banner task is
            // offered.
            if (!clickedAdsVisible && AdsManager.getInstance().canShowInterstitial(getActivity())
                    && AdsManager.getInstance().isInterstitialAllowed()) {
                addOfferItem(offers, R.string.view_and_click_inters,
                        R.string.view_and_click_inters_desc,
                        "+50",
                        new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                AppBase.getInstance().recordStat("get_need_offers_type", "type", "view_click_inters");
                                Intent intent = new Intent(NeedOffersActivity.this, ShowAdsActivity.class);
                                intent.putExtra("_value_", 50);
                                intent.putExtra("_type_", ShowAdsActivity.TYPE_INTERSTITIAL);
                                getActivity().startActivityForResult(intent, 8000);
                                // Lets onResume release the interstitial after the user returns.
                                interstitialStarted = true;
                            }
                        });
            }
            // The sharing and upgrade rows appear only when the account is neither premium nor in
            // trial.
            if (!AppConfig.getInstance().isPremiumOrTrial()) {
                String share = AppConfig.getInstance().getStringSettingNull("get_offers_by_share_to_friends");
                String shareUrl = AppConfig.getInstance().getStringSettingNull("recommend_download_url");
                CommonUtils.logDebug(this, "Share configs " + share + "," + shareUrl);
                // Both settings must be present and the share flag must equal "1", ignoring case;
                // a null from either setting hides the row.
                if (shareUrl != null && share != null && share.equalsIgnoreCase("1")) {
                    addOfferItem(offers, R.string.share_to_friends,
                            R.string.share_to_friends_desc,
                            "+10",
                            new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    AppBase.getInstance().recordStat("get_need_offers_type", "type", "share_to_friends");
                                    AppBase.getInstance().onNavigate(NeedOffersActivity.this);
                                    AppBase.getInstance().recordStat("recommend_to_friends", "from", "need_offers");
                                    refreshOnResume = true;
                                }
                            });
                }
                if (AppBase.getInstance().shouldUseFreeTrialFlow()) {
                    addOfferItem(offers, R.string.need_offers_vip_title,
                            R.string.need_offers_vip_desc,
                            getString2(R.string.need_offers_donate_count),
                            new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    AppBase.getInstance().recordStat("get_need_offers_type", "type", "vip");
                                    Intent intent = new Intent(NeedOffersActivity.this, AppBase.getInstance().getUpgradeAccountClass());
                                    intent.putExtra("_index_", 1);
                                    // The result comes back as request code 8006.
                                    getActivity().startActivityForResult(intent, 8006);
                                }
                            });
                }
            }
            // The last item shows no separator
            View lastChild = offers.getChildAt(offers.getChildCount() - 1);
            // With no rows, getChildAt(-1) returns null, which this check handles.
            if (lastChild != null && lastChild.findViewById(R.id.seperator) != null)
                lastChild.findViewById(R.id.seperator).setVisibility(View.GONE);
            // ColorDrawable(0) is fully transparent.
            NeedOffersActivity.this.getWindow().setBackgroundDrawable(new ColorDrawable(0));
            // The count is shown only after all rows are built.
            setupSlidingMenu();
            findViewHelper(R.id.payed).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Shows and focuses the account field. The keyboard is requested 400 ms later
                    // through a Runnable on handler2, which does not go through its what-code
                    // handling.
                    findViewHelper(R.id.account).setVisible().getView().requestFocus();
                    handler2.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(INPUT_METHOD_SERVICE);
                            imm.showSoftInput(findViewHelper(R.id.account).setVisible().getView(), 0);
                        }
                    }, 400);
                    // Replaces the payed and cancel buttons with submit.
                    findViewHelper(R.id.submit).setVisible();
                    findViewHelper(R.id.payed).setGone();
                    findViewHelper(R.id.cancel).setGone();
                }
            });
            findViewHelper(R.id.cancel).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Cancel switches from the account check back to the earn-points list.
                    findViewHelper(R.id.get_container).setVisible();
                    findViewHelper(R.id.check_container).setGone();
                }
            });
            findViewHelper(R.id.submit).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    logEvent("check_pay_account");
                    // After a successful check, a second click finishes with RESULT_OK and does
                    // not contact the server again.
                    if (accountChecked) {
                        setResultCode(Activity.RESULT_OK);
                        Log.d("XYZ", "NeedOffersActivityWrapper onClick ");
                        finishWithAnimation();
                        return;
                    }
                    String account = findViewHelper(R.id.account).getText3();
                    // Empty input shows an alert and sends no request.
                    if (TextUtils.isEmpty(account)) {
                        showAlert(R.string.account_check);
                        return;
                    }
                    hideKeyboard();
                    // On success the field is hidden, the result is shown, submit becomes
                    // "continue", and the check flag and the current time in milliseconds are
                    // stored.
                    HttpManager.me().sendDeviceCheckAccountRequest(account, new AbstractHttpListener() {
                        @Override
                        public void onSuccess(Object value) {
                            findViewHelper(R.id.account).setGone();
                            findViewHelper(R.id.check_account_result).setVisible();
                            accountChecked = true;
                            findViewHelper(R.id.submit).setTextRes(R.string.pl_continue);
                            AppConfig.getInstance().putBooleanPref("setting_check_account", true);
                            AppConfig.getInstance().putLongPref("setting_free_start_time", System.currentTimeMillis());

                        }
                    });
                }
            });
        }

        @Override
        public void onResume() {
            super.onResume();

            // Reset here so the count is reread once per offer wall or share return, not on every
            // resume.
            if (refreshOnResume) {
                setupSlidingMenu();
                refreshOnResume = false;
            }
            if (interstitialStarted) {
                // Releases the interstitial and clears the flag only when AdsManager no longer
                // reports it closed; otherwise the flag stays set and the check repeats on the
                // next resume.
                if (!AdsManager.getInstance().isInterstitialClosed(getActivity())) {
                    AdsManager.getInstance().releaseInterstitial(getActivity());
                    interstitialStarted = false;
                }
            }
        }

        @Override
        public void onBackPressed() {

            // Back presses are ignored while the count animates.
            if (amountShown) {
                return;
            }

            // When the target is reached, back returns RESULT_OK. Otherwise, or when there is no
            // target, the default back handling runs and this code sets no result.
            if (requiredAmount > 0) {
                if (AdsManager.getInstance().getRewardCount(getActivity()) >= requiredAmount) {
                    setResultCode(Activity.RESULT_OK);
                    Log.d("XYZ", "NeedOffersActivityWrapper onBackPressed ");
                    finishWithAnimation();
                } else {
                    super.onBackPressed();
                }
            } else {
                super.onBackPressed();
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requestWindowFeature has to run before setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.get_offers);
    }
}
