package com.bramerix.android.keyboard.view.JumpingBeans;

import android.animation.ValueAnimator;
import android.text.TextPaint;
import android.text.style.SuperscriptSpan;
import android.widget.TextView;

import java.lang.ref.WeakReference;

/**
 * A character of a TextView that hops up and back down once a loop, {@code position} times
 * {@code waveCharOffset} ms after the first one: side by side they make a wave.
 */
public final class JumpingBeansSpan extends SuperscriptSpan implements ValueAnimator.AnimatorUpdateListener {
    private final WeakReference<TextView> textView;
    private final ValueAnimator animator;
    private int shift;

    /**
     * @param loopDuration ms of one loop
     * @param animRange    the part of the loop that the hop takes; the rest it rests
     */
    public JumpingBeansSpan(TextView textView, int loopDuration, int position, int waveCharOffset, float animRange) {
        this.textView = new WeakReference<>(textView);
        animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setDuration(loopDuration);
        animator.setStartDelay((long) waveCharOffset * position);
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.setInterpolator(input -> input > animRange ? 0f : (float) Math.sin(Math.PI * input / animRange));
        animator.addUpdateListener(this);
        animator.start();
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        TextView view = textView.get();
        if (view == null) {
            stop();
            return;
        }
        shift = (int) (view.getPaint().ascent() / 2 * (float) animation.getAnimatedValue());
        view.invalidate();
    }

    @Override
    public void updateDrawState(TextPaint paint) {
        paint.baselineShift += shift;
    }

    @Override
    public void updateMeasureState(TextPaint paint) {
        paint.baselineShift += shift;
    }

    void stop() {
        animator.removeAllUpdateListeners();
        animator.cancel();
        shift = 0;
    }
}
