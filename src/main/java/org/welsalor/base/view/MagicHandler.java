/*
 * Drives MagicTextView's count-up on the looper of the thread that created it. Each message with
 * what equal to 1 shows the current value, advances it and posts the next step 50 ms later, until
 * the target is reached.
 */
package org.welsalor.base.view;

import android.os.Handler;
import android.os.Message;

class MagicHandler extends Handler {
    final MagicTextView textView;

    MagicHandler(MagicTextView textView) {
        super();
		this.textView = textView;
	}
	@Override
    public void handleMessage(Message msg) {
		if (msg.what != 1) {
			return;
		}
		// count up step by step until the target value is reached
    	if( textView.speed * textView.current < textView.target ){
            textView.setText(textView.format.format(textView.current));
            textView.current += textView.increment * textView.speed;
            textView.handler.sendEmptyMessageDelayed(1,50);
        } else {
        	// The last frame prints the exact target, so step rounding never shows in the final
        	// value; a target of 0 or less shows at once.
        	textView.setText(textView.target + "");
        	if (textView.finishListener != null) {
        		textView.finishListener.onFinish();
        	}
	    }
    }
}
