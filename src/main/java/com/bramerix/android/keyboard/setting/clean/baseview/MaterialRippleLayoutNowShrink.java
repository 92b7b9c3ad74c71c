package com.bramerix.android.keyboard.setting.clean.baseview;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * A frame around one child that answers its touches with a ripple: a circle that grows from the
 * touch point to the farthest corner while it fades, then clicks the child.
 */
public class MaterialRippleLayoutNowShrink extends FrameLayout {

    private static final int RIPPLE_DURATION = 350;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final GestureDetector gestureDetector;
    private float touchX;
    private float touchY;
    private float radius;
    private int rippleAlpha;
    private AnimatorSet rippleAnimator;

    int defaultRippleAlpha = 51;
    boolean ripplePersistent;
    boolean runAfterAnimation = true;
    boolean rippleOnLongPress;
    boolean hasPerformedLongPress;
    View childView;

    public MaterialRippleLayoutNowShrink(Context context, AttributeSet attrs) {
        super(context, attrs);
        setWillNotDraw(false);
        paint.setColor(Color.BLACK);
        rippleAlpha = defaultRippleAlpha;
        gestureDetector = new GestureDetector(context, new RippleGestureListener(this));
    }

    @Override
    public void addView(View child, int index, ViewGroup.LayoutParams params) {
        childView = child;
        super.addView(child, index, params);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        return childView != null && isEnabled() && childView.isEnabled();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        boolean gesture = gestureDetector.onTouchEvent(event);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                touchX = event.getX();
                touchY = event.getY();
                setPressed(true);
                childView.setPressed(true);
                return true;
            case MotionEvent.ACTION_UP:
                if (!hasPerformedLongPress) {
                    touchX = event.getX();
                    touchY = event.getY();
                    Runnable click = childView::performClick;
                    if (!runAfterAnimation) {
                        click.run();
                    }
                    startRipple(click);
                }
                return true;
            case MotionEvent.ACTION_CANCEL:
                cancelPressedEvent();
                return true;
            default:
                return gesture || super.onTouchEvent(event);
        }
    }

    static void startLongPressRipple(MaterialRippleLayoutNowShrink layout) {
        layout.startRipple(null);
    }

    void cancelPressedEvent() {
        post(new RippleResetRunnable(this));
    }

    private void startRipple(Runnable endAction) {
        if (rippleAnimator != null) {
            rippleAnimator.cancel();
        }
        float farX = Math.max(touchX, getWidth() - touchX);
        float farY = Math.max(touchY, getHeight() - touchY);
        ObjectAnimator grow = ObjectAnimator.ofFloat(this, new RippleRadiusProperty(this, Float.class, "radius"),
                radius, (float) Math.hypot(farX, farY));
        ObjectAnimator fade = ObjectAnimator.ofInt(this, new RippleAlphaProperty(this, Integer.class, "rippleAlpha"),
                defaultRippleAlpha, 0);
        rippleAnimator = new AnimatorSet();
        rippleAnimator.playTogether(grow, fade);
        rippleAnimator.setDuration(RIPPLE_DURATION);
        rippleAnimator.addListener(new RippleAnimatorListener(this, endAction));
        rippleAnimator.start();
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        paint.setAlpha(rippleAlpha);
        canvas.drawCircle(touchX, touchY, radius, paint);
    }

    public int getRippleAlpha() {
        return rippleAlpha;
    }

    public void setRippleAlpha(int rippleAlpha) {
        this.rippleAlpha = rippleAlpha;
        invalidate();
    }

    public float getRadius() {
        return radius;
    }

    public void setRadius(float radius) {
        this.radius = radius;
        invalidate();
    }
}
