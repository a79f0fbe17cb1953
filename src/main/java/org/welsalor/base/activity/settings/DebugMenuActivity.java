/*
 * Builds a debug screen as a vertical stack of buttons, one per tool, each wired to a listener
 * class that receives this activity. Buttons whose labels show live values are kept in fields so
 * their listeners can rewrite the text after changing a setting. A further group of buttons for
 * the ads-force mode, points and grant or spend actions is added only when AppBase reports debug
 * mode.
 */
package org.welsalor.base.activity.settings;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import org.welsalor.base.AdsConfig;
import org.welsalor.base.AppBase;
import org.welsalor.base.AppConfig;
import org.welsalor.base.R;
import org.welsalor.base.activity.list.SlidingMenuActivity;

public class DebugMenuActivity extends SlidingMenuActivity {
    /**
     * These fields are package-private so the listener classes in this package can update the
     * labels. flagButton, pointsButton and adsForceButton stay null unless debug mode is on.
     */
    Button debugToastButton;
    Button serverUrlButton;
    Button newServerUrlButton;
    Button flagButton;
    Button pointsButton;
    Button adsForceButton;

    public DebugMenuActivity(Activity activity) {
        super(activity);
    }

    /**
     * Creates a styled button with the given label and click listener, appends it to the
     * R.id.container LinearLayout at full width with a 30 px bottom margin, and returns it so
     * callers can keep a reference. The order of calls decides the order on screen.
     */
    protected Button showDialog2(String title, View.OnClickListener ll) {
        Button Component = new Button(activity);
        Component.setText(title);
        Component.setBackgroundResource(R.drawable.button_blue_bg_selector);
        Component.setGravity(Gravity.CENTER);
        Component.setOnClickListener(ll);
        Component.setTextSize(16);
        Component.setTextColor(Color.WHITE);

        LinearLayout container = (LinearLayout) findViewById2(R.id.container);
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        lp.bottomMargin = 30;
        container.addView(Component, lp);
        return Component;
    }

    @Override
    public void onInit(Bundle bundle) {
        super.onInit(bundle);
        // Buttons are appended only after super.onInit has run, and showDialog2 needs
        // R.id.container to be findable at that point.
        setupSlidingMenu();
    }

    protected void setupSlidingMenu() {
        showDialog2("", new InputClickListener(this));
        showDialog2("", new ContextInitClickListener(this));
        showDialog2("", new NotifyListener(this));
        showDialog2("", new CopySqlListener(this));
        showDialog2("", new UpdateClickListener(this));
        showDialog2("", new PreferenceListClickListener(this));
        showDialog2("", new LocalPreferenceListClickListener(this));
        showDialog2("", new ChooseMetaKeyListener(this));
        showDialog2("", new ResetFlagListener(this));
        showDialog2("", new BackupPrefsClickListener(this));
        showDialog2("", new ListSelectClickListener(this));
        showDialog2("", new CopyInfoClickListener(this));
        showDialog2("", new DatePickClickListener(this));
        showDialog2("", new CrashClickListener(this));
        showDialog2("", new ClearDataClickListener(this));
        showDialog2("", new CopyDatabaseClickListener(this));
        showDialog2("", new OpenRouteClickListener(this));
        showDialog2("", new RestorePrefsClickListener(this));
        debugToastButton = showDialog2("" + AppConfig.getInstance().getStringPref("DEBUG_TOAST_KEY", ""), new DebugToastClickListener(this));
        // The stored prefs are used as array indices, so setting_server_url and
        // setting_new_server_url must stay within SERVER_URLS and NEW_SERVER_URLS; an unset pref
        // gives index 0.
        serverUrlButton = showDialog2(AdsConfig.SERVER_URLS[AppConfig.getInstance().getIntPref("setting_server_url", 0)], new ServerUrlClickListener(this));
        newServerUrlButton = showDialog2(AdsConfig.NEW_SERVER_URLS[AppConfig.getInstance().getIntPref("setting_new_server_url", 0)], new NewServerUrlClickListener(this));
        // Grant20Listener, Grant30Listener, Spend10Listener and AdsForceClickListener write to
        // pointsButton or adsForceButton, and they are created only inside this branch, where
        // those fields are assigned.
        if (AppBase.getInstance().isDebugMode()) {
            flagButton = showDialog2("" + (AppBase.getInstance().isFeatureEnabled() ? "" : ""), new AdsModeClickListener(this));
            pointsButton = showDialog2("" + AppBase.getInstance().getStableRunHowto(activity), new PlatformClickListener(this));
            adsForceButton = showDialog2("" + AdsConfig.ADS_FORCE_OPTIONS[AppConfig.getInstance().getIntPref("ADS_FORCE_KEY", 0)], new AdsForceClickListener(this));
            showDialog2("", new Grant20Listener(this));
            showDialog2("", new Grant30Listener(this));
            showDialog2("", new Spend10Listener(this));
        }
    }
}
