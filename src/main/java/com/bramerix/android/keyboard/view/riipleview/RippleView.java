package com.bramerix.android.keyboard.view.riipleview;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

/** A container over which a fading circle spreads from a point, or from its centre when centred. */
public class RippleView extends RelativeLayout implements ValueAnimator.AnimatorUpdateListener {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private ValueAnimator animator;
    private boolean centered;
    private float centerX;
    private float centerY;
    private float fraction;

    public RippleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setWillNotDraw(false);
        paint.setColor(Color.WHITE);
    }

    public void setCentered(boolean centered) {
        this.centered = centered;
    }

    public void startRipple(float x, float y) {
        release();
        centerX = centered ? getWidth() / 2f : x;
        centerY = centered ? getHeight() / 2f : y;
        animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setDuration(600);
        animator.addUpdateListener(this);
        animator.start();
    }

    /** Stops a ripple under way. */
    public void release() {
        if (animator != null) {
            animator.removeAllUpdateListeners();
            animator.cancel();
            animator = null;
        }
        fraction = 0f;
        invalidate();
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        fraction = (float) animation.getAnimatedValue();
        invalidate();
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        if (fraction > 0f && fraction < 1f) {
            paint.setAlpha((int) (100 * (1f - fraction)));
            canvas.drawCircle(centerX, centerY, fraction * Math.max(getWidth(), getHeight()), paint);
        }
    }
}
