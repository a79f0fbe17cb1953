package org.welsalor.gdbase.actionbar;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import greendroid.widget.c_2;

import org.welsalor.gdbase.R;

public class TextActionBarItem extends c_2 {
    @Override
    protected View b() {
        LayoutInflater layoutInflater = LayoutInflater.from(d);
        View view = layoutInflater.inflate(R.layout.gd_action_bar_item_text, e, false);
        return view;
    }

    @Override
    protected void c() {
        super.c();
        TextView btn = (TextView) c.findViewById(R.id.gd_action_bar_item);
        btn.setText(b);
        btn.setContentDescription(b);
    }

    @Override
    protected void e() {
        super.e();
        TextView btn = (TextView) c.findViewById(R.id.gd_action_bar_item);
        btn.setText(b);
        btn.setContentDescription(b);
    }
}
