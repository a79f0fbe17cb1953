/*
 * Applies a brightness value sent by broadcast to the owning page's window.
 */
package org.welsalor.base.activity.list;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.view.WindowManager;

class BrightnessReceiver extends BroadcastReceiver {
    final SlidingMenuActivity owner;

    BrightnessReceiver(SlidingMenuActivity slidingMenuActivity) {
        this.owner = slidingMenuActivity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent.getAction().equalsIgnoreCase("org.welsalor.base.ACION_SET_BRIGHTNESS")) {
            WindowManager.LayoutParams lp = owner.getActivity().getWindow().getAttributes();
            // The extra is taken as 0 to 255 and scaled to the window's 0 to 1 range, so 128 gives
            // about 0.5. A missing extra gives 0.
            lp.screenBrightness = intent.getIntExtra("_value_", 0) / 255f;
            owner.getActivity().getWindow().setAttributes(lp);
        }
    }
}
