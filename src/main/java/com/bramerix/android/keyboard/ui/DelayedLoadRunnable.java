package com.bramerix.android.keyboard.ui;

import com.bramerix.android.keyboard.utils.AppPreferences;

final class DelayedLoadRunnable implements Runnable {
    final KeyboardMainActivity activity;

    @Override
    public final void run() {
        activity.onReset();
        activity.getApplicationContext();
        AppPreferences.setQuickTextShowItemPos(1);

        SafeCallRunnable MarkEmojiShownRunnable1 = new SafeCallRunnable(DelayedLoadRunnable.this);
        activity.handler.postDelayed(MarkEmojiShownRunnable1, INTERVALP1S);
    }

    private static final int INTERVALP1S = 1000;

    DelayedLoadRunnable(KeyboardMainActivity activity) {
        this.activity = activity;
    }
}
