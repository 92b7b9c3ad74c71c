package com.bramerix.android.keyboard.ui;

final class DelayedPostConsumer implements io.reactivex.functions.Consumer<Long> {
    final KeyboardMainActivity activity;

    DelayedPostConsumer(KeyboardMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void accept(Long o) throws Exception {
        if (!activity.panMode) {
            activity.handler.postDelayed(new DelayedShowRunnableA(this), 0);
            activity.handler.postDelayed(new DelayedShowRunnableB(this), 400);
            activity.handler.postDelayed(new DelayedShowRunnableC(this), 800);
        }
    }
}
