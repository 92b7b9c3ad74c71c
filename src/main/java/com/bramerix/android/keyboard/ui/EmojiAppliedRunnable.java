package com.bramerix.android.keyboard.ui;

import com.bramerix.android.keyboard.utils.AppPreferences;

final class EmojiAppliedRunnable implements Runnable {
    final KeyboardMainActivity activity;

    @Override
    public final void run() {
        activity.onReset();
        AppPreferences.setQuickTextShowItemPos(1);

        activity.handler.postDelayed(new MarkEmojiShownRunnable(EmojiAppliedRunnable.this), MARK_SHOWN_DELAY);
    }

    private static final int MARK_SHOWN_DELAY = 1000;

    EmojiAppliedRunnable(KeyboardMainActivity activity) {
        this.activity = activity;
    }
}
