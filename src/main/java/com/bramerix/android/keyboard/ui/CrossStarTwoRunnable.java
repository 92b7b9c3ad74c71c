/*
 * Runs the activity's static cross-star animation on its second cross-star image, reaching the
 * activity through the parent consumer.
 */
package com.bramerix.android.keyboard.ui;

final class CrossStarTwoRunnable implements Runnable {
    final CrossStarBurstConsumer parent;

    CrossStarTwoRunnable(CrossStarBurstConsumer parent) {
        this.parent = parent;
    }

    @Override
    public final void run() {
        KeyboardMainActivity.animateCrossStar(parent.activity, parent.activity.crossStarTwo);
    }
}
