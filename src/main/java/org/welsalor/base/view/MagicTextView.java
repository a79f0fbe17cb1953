/*
 * TextView that counts up from zero to a given integer in about ten steps. It hands each frame to
 * MagicHandler, which reads and updates these package-private fields.
 */
package org.welsalor.base.view;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.widget.TextView;

import java.math.BigDecimal;
import java.text.DecimalFormat;

public class MagicTextView extends TextView {
    int target;
    FinishListener finishListener;
    int speed =1;
    DecimalFormat format = new DecimalFormat("0");
    double current;
    double increment;
    /**
     * Bound to the looper of the thread that builds the view, so every setText in the count runs
     * on that thread.
     */
    Handler handler = new MagicHandler(this);
    public MagicTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
    public void setShowFinishListener(FinishListener listener) {
    	this.finishListener = listener;
	}
    private int value;
    public void setValue(int value) {
    	this.current = 0;
    	this.target = value;
    	this.value = value;
		// One tenth of the value, rounded half-up to two decimals, so 123 gives 12.3 and 7 gives
		// 0.7.
		increment = value / 10d;
		increment =new BigDecimal(increment).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
		// Shows the first frame right away; MagicHandler queues each later step itself.
		handler.sendEmptyMessage(1);
    }
    public static interface FinishListener {
		void onFinish();
	}
}
