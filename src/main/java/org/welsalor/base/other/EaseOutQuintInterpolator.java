/*
 * Eases progress out: with t = input - 1 it returns t^5 + 1, so 0.5 maps to 0.96875.
 */
package org.welsalor.base.other;

import android.view.animation.Interpolator;

final class EaseOutQuintInterpolator implements Interpolator {

    public EaseOutQuintInterpolator() {
    }

    public float getInterpolation(float input) {
        float t = input - 1.0F;
        return t * t * t * t * t + 1.0F;
    }

}
