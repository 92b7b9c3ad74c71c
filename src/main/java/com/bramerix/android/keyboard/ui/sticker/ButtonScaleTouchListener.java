/*
 * Gives the detail screen's download button a press effect. On touch down, the button shrinks to
 * 90% on both axes over 100 ms. On release or cancel, it grows back to full size. Each effect is
 * an AnimatorSet that runs the two axis animators together.
 */
package com.bramerix.android.keyboard.ui.sticker;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.view.MotionEvent;
import android.view.View;

final class ButtonScaleTouchListener implements View.OnTouchListener
{
    final StickerDetailActivity activity;
    ButtonScaleTouchListener(StickerDetailActivity activity){
        this.activity = activity;
    }
    @Override
    public boolean onTouch(View v, MotionEvent ev) {
        switch (ev.getAction())
        {
            case MotionEvent.ACTION_DOWN:
            {
                ObjectAnimator oaScaleX = ObjectAnimator.ofFloat(activity.downloadTextView, "scaleX", 0.90f);
                oaScaleX.setDuration(100);
                ObjectAnimator oaScaleY = ObjectAnimator.ofFloat(activity.downloadTextView, "scaleY", 0.90f);
                oaScaleY.setDuration(100);
                AnimatorSet animatorSet = new AnimatorSet();
                animatorSet.play(oaScaleX).with(oaScaleY);
                animatorSet.start();
                // Each started set is appended to the activity's animators list, so the list gains
                // two entries for every press-and-release.
                activity.animators.add(animatorSet);
                break;
            }
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
            {
                // A single-value ofFloat animates from the current scale, so releasing mid-shrink
                // (for example at 0.95) animates from 0.95 back to 1.0.
                ObjectAnimator oaScaleX = ObjectAnimator.ofFloat(activity.downloadTextView, "scaleX", 1.00f);
                oaScaleX.setDuration(100);
                ObjectAnimator oaScaleY = ObjectAnimator.ofFloat(activity.downloadTextView, "scaleY", 1.00f);
                oaScaleY.setDuration(100);
                AnimatorSet animatorSet = new AnimatorSet();
                animatorSet.play(oaScaleX).with(oaScaleY);
                animatorSet.start();
                activity.animators.add(animatorSet);
                break;
            }
        }
        // Returning false leaves the event unconsumed, so the button's own click handling still
        // runs after the scale effect.
        return false;
    }
}
