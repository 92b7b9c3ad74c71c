package com.bramerix.android.keyboard.ui;

final class RunningPredicate implements io.reactivex.c.g<Long> {
    final KeyboardMainActivity activity;

    RunningPredicate(KeyboardMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final boolean a() throws Exception {
        return activity.alive;
    }
}
