package com.bramerix.android.keyboard.ui;

final class DelayedShowRunnableC implements Runnable {
    final DelayedPostConsumer parent;

    DelayedShowRunnableC(DelayedPostConsumer parent) {
        this.parent = parent;
    }

    @Override
    public final void run() {
        KeyboardMainActivity.animateCrossStar(parent.activity, parent.activity.crossStarThree);
    }
}
