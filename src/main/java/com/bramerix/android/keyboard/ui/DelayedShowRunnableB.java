package com.bramerix.android.keyboard.ui;

final class DelayedShowRunnableB implements Runnable {
    final DelayedPostConsumer parent;

    DelayedShowRunnableB(DelayedPostConsumer parent) {
        this.parent = parent;
    }

    @Override
    public final void run() {
        KeyboardMainActivity.animateCrossStar(parent.activity, parent.activity.crossStarTwo);
    }
}
