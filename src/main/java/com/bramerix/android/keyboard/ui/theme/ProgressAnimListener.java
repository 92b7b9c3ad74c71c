/*
 * Runs when the 0-to-0.8 progress phase of the download dialog ends. It records that the phase is
 * done and asks the dialog to start the success phase, which begins only if the theme is also
 * ready.
 */
package com.bramerix.android.keyboard.ui.theme;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

final class ProgressAnimListener extends AnimatorListenerAdapter {

    final ThemeDownloadDialog dialog;

    ProgressAnimListener(ThemeDownloadDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onAnimationEnd(Animator animation) {
        super.onAnimationEnd(animation);
        dialog.progressAnimDone = true;
        dialog.startSuccessAnimation();
    }
}
