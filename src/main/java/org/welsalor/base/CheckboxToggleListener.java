/*
 * Click listener that flips the checkboxChecked flag kept on offers and swaps the image to match.
 */
package org.welsalor.base;

import android.view.View;
import android.widget.ImageView;

class CheckboxToggleListener implements View.OnClickListener {
    final AppBase offers;
    final ImageView imageView;

    CheckboxToggleListener(AppBase offers, ImageView imageView) {
        this.offers = offers;
        this.imageView = imageView;
    }

    @Override
    public void onClick(View view) {
        // The flag lives on offers rather than here, so ConfirmClickListener built on the same
        // AppBase reads this toggled value.
        offers.checkboxChecked = !offers.checkboxChecked;
        imageView.setImageResource(offers.checkboxChecked ? R.drawable.cb_checked
                : R.drawable.cb_checked_disable);
    }
}
