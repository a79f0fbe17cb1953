/*
 * Page that offers one button, which runs the data repair task through RepairDataClickListener
 * when tapped.
 */
package org.welsalor.base.activity.others;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import org.welsalor.base.R;
import org.welsalor.base.activity.list.SlidingMenuActivity;

public class DataRepairActivity extends SlidingMenuActivity {
    /**
     * Builds a button with a blue background and centred white 16sp text. It is appended to the
     * container at full width with a 30 pixel bottom margin, so stacked buttons stay apart, and it
     * is returned so callers can change it further.
     */
    protected Button showDialog2(String text, View.OnClickListener l) {
        Button view = new Button(activity);
        view.setText(text);
        view.setBackgroundResource(R.drawable.button_blue_bg_selector);
        view.setGravity(Gravity.CENTER);
        view.setOnClickListener(l);
        view.setTextSize(16);
        view.setTextColor(Color.WHITE);
        LinearLayout container = (LinearLayout) this.findViewById2(R.id.container);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.bottomMargin = 30;
        container.addView(view, params);

        return view;
    }

    public DataRepairActivity(Activity activity) {
        super(activity);
    }

    @Override
    public void onInit(Bundle savedInstanceState) {
        super.onInit(savedInstanceState);
        showDialog2("修复数据", new RepairDataClickListener(this));
    }
}
