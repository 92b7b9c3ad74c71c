/*
 * Finishes the download dialog once the 0.8-to-1.0 success animation ends, by hiding the progress
 * bar, showing the success text and revealing the apply button.
 */
package com.bramerix.android.keyboard.ui.theme;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

import com.bramerix.android.keyboard.R;

final class SuccessAnimListener extends AnimatorListenerAdapter {

    final ThemeDownloadDialog dialog;

    SuccessAnimListener(ThemeDownloadDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onAnimationEnd(Animator animation) {
        super.onAnimationEnd(animation);
        // Set first, so that a later dismiss keeps the theme's files instead of marking it
        // cancelled and deleting them.
        dialog.successShown = true;
        dialog.progressBar.setVisibility(View.GONE);
        dialog.statusText.setText(R.string.download_successful);
        dialog.applyButton.setVisibility(View.VISIBLE);
    }
}
