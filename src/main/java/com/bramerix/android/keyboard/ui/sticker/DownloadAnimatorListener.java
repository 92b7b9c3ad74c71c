/*
 * Finishes the dialog's simulated download when its progress animation ends: it hides the bar,
 * shows the success text and records completion on the dialog.
 */
package com.bramerix.android.keyboard.ui.sticker;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;
import android.widget.TextView;

import com.bramerix.android.keyboard.view.progressbar.MagicProgressBar;

final class DownloadAnimatorListener extends AnimatorListenerAdapter {
    final MagicProgressBar progressBar;
    final TextView statusText;
    final StickerDialog dialog;

    DownloadAnimatorListener(StickerDialog dialog, MagicProgressBar progressBar, TextView statusText) {
        this.dialog = dialog;
        this.progressBar = progressBar;
        this.statusText = statusText;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        super.onAnimationEnd(animation);
        progressBar.setVisibility(View.GONE);
        statusText.setText("Download Successfully");
        // StickerDialog.dismiss reads this flag to decide whether to run its close listener, so
        // only a completed animation triggers the confirm action.
        dialog.downloadFinished = true;
    }
}
