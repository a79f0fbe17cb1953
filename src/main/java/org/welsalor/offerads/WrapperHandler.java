/*
 * Handles delayed messages for NeedOffersWrapper. Message 1 sets RESULT_OK and finishes the
 * wrapper's screen; message 0 and every other code do nothing. Posted Runnables bypass
 * handleMessage.
 */
package org.welsalor.offerads;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

class WrapperHandler extends Handler {
    final NeedOffersActivity.NeedOffersWrapper wrapper;

    WrapperHandler(NeedOffersActivity.NeedOffersWrapper wrapper) {
        this.wrapper = wrapper;
    }

    @Override
    public void handleMessage(Message msg) {
        if (msg.what == 0) {

        } else if (msg.what == 1) {
            wrapper.setResultCode(Activity.RESULT_OK);
            Log.d("XYZ", "NeedOffersActivityWrapper handleMessage ");
            wrapper.finishWithAnimation();
        }
    }
}
