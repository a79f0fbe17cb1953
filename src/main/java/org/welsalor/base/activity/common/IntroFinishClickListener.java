/*
 * When the finish button is tapped, records the finish_intro stat with type click and then closes
 * IntroPage with its animation; the back key records type back instead.
 */
package org.welsalor.base.activity.common;

import android.view.View;

import org.welsalor.base.AppBase;

final class IntroFinishClickListener implements View.OnClickListener{

    private final IntroPage owner;

    IntroFinishClickListener(IntroPage owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        AppBase.getInstance().recordStat("finish_intro", new String[] { "type", "click" });
        owner.finishWithAnimation();
    }
}
