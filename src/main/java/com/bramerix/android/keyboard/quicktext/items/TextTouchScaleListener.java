/*
 * Gives text emoji cells press feedback. On touch down the holder's TextView grows to 1.35 times
 * its size over 100 ms. On release or cancel it scales back to normal over the same 100 ms. The
 * listener always returns false and so never consumes the event, which lets the click listener on
 * the same view still fire.
 */
package com.bramerix.android.keyboard.quicktext.items;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.view.MotionEvent;
import android.view.View;

final class TextTouchScaleListener implements View.OnTouchListener {
    final QuickTextGridAdapter adapter;
    final QuickTextGridAdapter.TextHolder holder;

    TextTouchScaleListener(QuickTextGridAdapter quickTextGridAdapter, QuickTextGridAdapter.TextHolder textHolder) {
        this.adapter = quickTextGridAdapter;
        this.holder = textHolder;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        int action = motionEvent.getAction();
        if (action != MotionEvent.ACTION_DOWN) {
            // Moves and other actions return early with no animation, so the enlarged size holds
            // until the finger lifts or the gesture is cancelled.
            if (!(action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL)) {
                return false;
            }
            ObjectAnimator ofFloat = ObjectAnimator.ofFloat(this.holder.item, "scaleX", new float[]{1.0f});
            ofFloat.setDuration(100);
            ObjectAnimator ofFloat2 = ObjectAnimator.ofFloat(this.holder.item, "scaleY", new float[]{1.0f});
            ofFloat2.setDuration(100);
            AnimatorSet animatorSet = new AnimatorSet();
            // with() starts both axes together so the text scales evenly.
            animatorSet.play(ofFloat).with(ofFloat2);
            animatorSet.start();
            return false;
        }
        ObjectAnimator ofFloat3 = ObjectAnimator.ofFloat(this.holder.item, "scaleX", new float[]{1.35f});
        ofFloat3.setDuration(100);
        ObjectAnimator ofFloat4 = ObjectAnimator.ofFloat(this.holder.item, "scaleY", new float[]{1.35f});
        ofFloat4.setDuration(100);
        AnimatorSet animatorSet2 = new AnimatorSet();
        animatorSet2.play(ofFloat3).with(ofFloat4);
        animatorSet2.start();
        return false;
    }
}
