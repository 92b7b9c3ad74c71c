/*
 * Keeps the output at 0 until 75% of the animation, then ramps it linearly to 1; for example,
 * 0.875 gives 1 - 0.125 / 0.25 = 0.5.
 */
package com.bramerix.android.keyboard.ui;

import android.view.animation.Interpolator;

final class RampInterpolator075 implements Interpolator {
    final KeyboardMainActivity activity;

    RampInterpolator075(KeyboardMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final float getInterpolation(float input) {
        if (input > 0.75f) {
            return 1 - (1 - input) / 0.25f;
        } else {
            return 0;
        }
    }
}
