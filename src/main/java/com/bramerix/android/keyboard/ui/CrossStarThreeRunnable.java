/*
 * Runs the activity's static cross-star animation on its third cross-star image, reaching the
 * activity through the parent consumer.
 */
package com.bramerix.android.keyboard.ui;

final class CrossStarThreeRunnable implements Runnable {
    final CrossStarBurstConsumer parent;

    CrossStarThreeRunnable(CrossStarBurstConsumer parent) {
        this.parent = parent;
    }

    @Override
    public final void run() {
        KeyboardMainActivity.animateCrossStar(parent.activity, parent.activity.crossStarThree);
    }
}
