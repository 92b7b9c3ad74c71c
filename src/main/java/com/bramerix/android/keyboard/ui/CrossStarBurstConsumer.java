package com.bramerix.android.keyboard.ui;

final class CrossStarBurstConsumer implements io.reactivex.functions.Consumer<Long> {
    final KeyboardMainActivity activity;

    CrossStarBurstConsumer(KeyboardMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void accept(Long o) throws Exception {
        if (!activity.panMode) {
            activity.handler.postDelayed(new CrossStarOneRunnable(this), 0);
            activity.handler.postDelayed(new CrossStarTwoRunnable(this), 400);
            activity.handler.postDelayed(new CrossStarThreeRunnable(this), 800);
        }
    }
}
