/*
 * Keeps the output at 0 for the first 60% of the animation, then ramps it linearly to 1; for
 * example, 0.8 gives 1 - 0.2 / 0.4 = 0.5.
 */
package com.bramerix.android.keyboard.ui;

import android.view.animation.Interpolator;

final class RampInterpolator060 implements Interpolator {
    final KeyboardMainActivity activity;

    RampInterpolator060(KeyboardMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final float getInterpolation(float input) {
        if (input > 0.6f) {
            return 1 - (1 - input) / 0.4f;
        } else {
            return 0;
        }
    }
}
