/*
 * Opens the offer wall and finishes at once. A remove-ads tip toast is queued for one second
 * later, and a "remove_ads_banner" stat from "setting" is recorded each time the screen resumes.
 */
package org.welsalor.offerads;

import android.os.Bundle;
import android.os.Handler;
import android.widget.Toast;

import org.welsalor.base.AppBase;
import org.welsalor.base.activity.list.BaseActivity;
import org.welsalor.base.ads.AdsManager;

public class RemoveAdsDialog extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The toast runnable is posted before finish() and is never removed, so it shows after
        // this screen has closed.
        new Handler().postDelayed(new Runnable() {
			@Override
			public void run() {
				Toast.makeText(RemoveAdsDialog.this, R.string.remove_ads_tips, Toast.LENGTH_LONG).show();				
			}
		}, 1000);
        
        AdsManager.getInstance().showOffers(this);
        finish();
    }
    
    @Override
    protected void onResume() {
        super.onResume();

        AppBase.getInstance().recordStat("remove_ads_banner", "from", "setting");
    }
}
