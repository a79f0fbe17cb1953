/*
 * Background setup for AdsManager: copies every rewardable-offer strategy into the splash slot
 * under the same key, rebuilds the dispatch list with only the banner slot and starts it, then
 * sets initialized.
 */
package org.welsalor.base.ads;

import android.content.Context;

import java.util.Iterator;
import java.util.Map;

class AdsInitThread extends Thread {
    final AdsManager manager;
    final Context context;

    AdsInitThread(AdsManager manager, Context context) {
        this.manager = manager;
        this.context = context;
    }

    @Override
    public void run() {
        Map<String, AdsStrategy> offerMap = manager.rewardAds.getStrategies();
        Iterator<String> it1 = offerMap.keySet().iterator();
        manager.logAds("Rewardable offers " + offerMap.keySet().toString());
        while (it1.hasNext()) {
            String key = it1.next();
            manager.splashAds.addStrategy(key, offerMap.get(key));
        }
        manager.adStrategies.clear();
        manager.adStrategies.add(manager.bannerAds);
        for (AdsBase strategy : manager.adStrategies) {
            strategy.start(context);
        }
        // Set last, so isManagerReady stays false until the banner slot has loaded its config.
        manager.initialized = true;
    }
}
