/*
 * As an RxJava predicate, accepts each tick only while the activity's alive flag is set; the
 * tick's value is ignored.
 */
package com.bramerix.android.keyboard.ui;

final class RunningPredicate implements io.reactivex.functions.Predicate<Long> {
    final KeyboardMainActivity activity;

    RunningPredicate(KeyboardMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final boolean test(Long tick) throws Exception {
        return activity.alive;
    }
}
