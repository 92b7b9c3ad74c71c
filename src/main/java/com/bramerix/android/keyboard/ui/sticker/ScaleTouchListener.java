package com.bramerix.android.keyboard.ui.sticker;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;

/**
 * Same press feedback as the download button, applied to the given layout. It goes to 90% on down
 * and back to 100% on up or cancel, 100 ms each.
 */
final class ScaleTouchListener implements View.OnTouchListener
{
    final LinearLayout layout;
    final StickerDetailActivity activity;
    ScaleTouchListener(StickerDetailActivity activity,LinearLayout layout){
        this.activity = activity;
        this.layout = layout;
    }
    @Override
    public boolean onTouch(View v, MotionEvent ev) {
        switch (ev.getAction())
        {
            case MotionEvent.ACTION_DOWN:
            {
                ObjectAnimator oaScaleX = ObjectAnimator.ofFloat(layout, "scaleX", 0.90f);
                oaScaleX.setDuration(100);
                ObjectAnimator oaScaleY = ObjectAnimator.ofFloat(layout, "scaleY", 0.90f);
                oaScaleY.setDuration(100);
                AnimatorSet animatorSet = new AnimatorSet();
                animatorSet.play(oaScaleX).with(oaScaleY);
                animatorSet.start();
                // Recorded in the activity's animators list, with one entry added per handled
                // touch event.
                activity.animators.add(animatorSet);
                break;
            }
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
            {
                ObjectAnimator oaScaleX = ObjectAnimator.ofFloat(layout, "scaleX", 1.00f);
                oaScaleX.setDuration(100);
                ObjectAnimator oaScaleY = ObjectAnimator.ofFloat(layout, "scaleY", 1.00f);
                oaScaleY.setDuration(100);
                AnimatorSet animatorSet = new AnimatorSet();
                animatorSet.play(oaScaleX).with(oaScaleY);
                animatorSet.start();
                activity.animators.add(animatorSet);
                break;
            }
        }
        // Returning false lets the touch continue to the layout's own click and touch handling.
        return false;
    }
}
