package com.bramerix.android.keyboard.view.loading;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.TimeInterpolator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * "Metro" dots that cross the view one after another, slowing in the middle. Its owner starts the
 * round (see StickerAuthorLoadMoreListener); {@link #stopLoading()} ends it.
 */
public class MetroLoadingView extends View {
    public final ArrayList<Animator> animators = new ArrayList<>();
    public final int dotCount = 5;
    public final List<LoadingDot> dots = new ArrayList<>();
    public final int dotDelay = 120;
    public final long duration = 1800;
    public final float dotStartValue = 0f;
    public final float dotEndValue = 1f;
    public AnimatorSet animatorSet;
    public boolean running;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public MetroLoadingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(0xFF7E57C2);
        for (int i = 0; i < dotCount; i++) {
            dots.add(new LoadingDot());
        }
    }

    public void stopLoading() {
        running = false;
        if (animatorSet != null) {
            animatorSet.cancel();
        }
        for (LoadingDot dot : dots) {
            dot.position = -1f;
        }
        setVisibility(GONE);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float r = getHeight() / 6f;
        for (LoadingDot dot : dots) {
            if (dot.position >= 0f) {
                canvas.drawCircle(dot.position * getWidth(), getHeight() / 2f, r, paint);
            }
        }
    }

    /** Fast at both ends, slow in the middle. */
    public final class DotInterpolator implements TimeInterpolator {
        @Override
        public float getInterpolation(float t) {
            float x = 2f * t - 1f;
            return (x * x * x + 1f) / 2f;
        }
    }

    /** Moves its dot along with the animation. */
    public final class DotUpdateListener implements ValueAnimator.AnimatorUpdateListener {
        private final LoadingDot dot;

        public DotUpdateListener(LoadingDot dot) {
            this.dot = dot;
        }

        @Override
        public void onAnimationUpdate(ValueAnimator animation) {
            float f = (Float) animation.getAnimatedValue();
            dot.position = dot.startValue + (dot.endValue - dot.startValue) * f;
            invalidate();
        }
    }
}
