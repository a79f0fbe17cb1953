/*
 * Shows the current value of AppBase.getStableRunHowto in the allOffers text view and wires three
 * buttons. Each button's listener sends a platform event or activity action and then calls
 * setupSlidingMenu to redraw that value.
 */
package org.welsalor.base.activity.settings;

import android.app.Activity;
import android.os.Bundle;
import android.widget.Button;
import android.widget.TextView;

import org.welsalor.base.AppBase;
import org.welsalor.base.R;
import org.welsalor.base.activity.list.SlidingMenuActivity;

public class OffersActivity extends SlidingMenuActivity {
    public OffersActivity(Activity activity) {
        super(activity);
    }

    /**
     * Only rewrites the allOffers text. onInit calls it last, after super.onInit and after the
     * buttons are wired.
     */
    final void setupSlidingMenu() {
        ((TextView) findViewById2(R.id.allOffers)).setText(String.valueOf(AppBase.getInstance().getStableRunHowto(getActivity())));
    }

    @Override
    public void onInit(Bundle bundle) {
        super.onInit(bundle);
        ((Button) findViewById2(R.id.getOffers1Btn)).setOnClickListener(new GetOffers1Listener(this));
        ((Button) findViewById2(R.id.getOffers2Btn)).setOnClickListener(new GetOffers2Listener(this));
        ((Button) findViewById2(R.id.spendOffersBtn)).setOnClickListener(new SpendOffersListener(this));
        setupSlidingMenu();
    }
}
