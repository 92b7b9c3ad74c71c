package com.bramerix.android.keyboard.ui;

final class DelayedShowRunnableA implements Runnable {
    final DelayedPostConsumer parent;

    DelayedShowRunnableA(DelayedPostConsumer parent) {
        this.parent = parent;
    }

    @Override
    public final void run() {
        KeyboardMainActivity.animateCrossStar(parent.activity, parent.activity.crossStarOne);
    }
}
