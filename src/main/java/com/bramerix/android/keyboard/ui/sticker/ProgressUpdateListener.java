/*
 * Forwards each frame of the dialog's 0-to-1 progress animation to the progress bar as a smooth
 * percent, so the bar follows the animator's timing exactly.
 */
package com.bramerix.android.keyboard.ui.sticker;

import android.animation.ValueAnimator;

import com.bramerix.android.keyboard.view.progressbar.MagicProgressBar;

final class ProgressUpdateListener implements ValueAnimator.AnimatorUpdateListener {

    final MagicProgressBar progressBar;
    final StickerDialog dialog;
    ProgressUpdateListener(StickerDialog dialog,MagicProgressBar progressBar){
        this.dialog = dialog;
        this.progressBar = progressBar;
    }
    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        float value = (float) animation.getAnimatedValue();
        progressBar.setSmoothPercent(value);
    }
}
