/*
 * Runnable that starts the animator set held by a GuideBlinkAnimatorListener whenever it is run.
 */
package com.bramerix.android.keyboard.ui;

final class StartAnimatorTask implements Runnable {
    final GuideBlinkAnimatorListener animator;

    StartAnimatorTask(GuideBlinkAnimatorListener blinkListener) {
        animator = blinkListener;
    }

    @Override
    public final void run() {
        animator.animatorSet.start();
    }
}
