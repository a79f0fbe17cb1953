/*
 * Menu handler that passes the page's activity to AppBase.onActivityPrepared. It then records an
 * open_recommend_app stat tagged as coming from the menu.
 */
package org.welsalor.base.activity.list;

import android.view.View;

import org.welsalor.base.AppBase;

class RecommendAppClickListener implements View.OnClickListener {
    final SlidingMenuActivity owner;

    RecommendAppClickListener(SlidingMenuActivity slidingMenuActivity) {
        this.owner = slidingMenuActivity;
    }

    @Override
    public void onClick(View v) {
        AppBase.getInstance().onActivityPrepared(owner.getActivity());
        AppBase.getInstance().recordStat("open_recommend_app", "from", "menu");
    }
}
