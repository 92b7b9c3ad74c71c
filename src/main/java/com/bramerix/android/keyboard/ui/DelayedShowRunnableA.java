package com.bramerix.android.keyboard.ui;

final class DelayedShowRunnableA implements Runnable {
    final DelayedPostConsumer parent;

    DelayedShowRunnableA(DelayedPostConsumer parent) {
        this.parent = parent;
    }

    @Override
    public final void run() {
        parent.activity.animateStarFlight(parent.activity.crossStarOne);
    }
}
