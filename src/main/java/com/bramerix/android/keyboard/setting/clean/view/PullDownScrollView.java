/*
 * Lets the user drag a scroll view's FrameLayout top margin between marginTopEnd and marginTop
 * before its content scrolls, then snaps it to the nearer end on release. Touch moves feed
 * dragTop, which is clamped into currentTop and written as the margin. The same position scales
 * the effect views, the OK view and the result background. onOverScrolled reports whether the
 * content sits at its top, and release starts a 100 ms ValueAnimator whose listener repeats these
 * updates each frame.
 */
package com.bramerix.android.keyboard.setting.clean.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ScrollView;

public class PullDownScrollView extends ScrollView {

    ResultBackGroundView resultBackgroundView;
    /**
     * Both bounds are in pixels: the defaults come from dpToPx, and the setters take dp values.
     */
    int marginTop = (int) (dpToPx(100));
    int marginTopEnd = (int) (dpToPx(60));
    private float downRawY;
    private float downViewY;
    View[] effView;
    /**
     * currentTop and dragTop both start at 200 dp, above the default marginTop, so the first drag
     * clamps both.
     */
    private float currentTop = dpToPx(200);
    private float lastY;
    /**
     * The running sum of finger movement; currentTop is its clamped copy and is the value shown as
     * the margin.
     */
    private float dragTop = dpToPx(200);
    private float lastRawY;
    private ValueAnimator expandAnim;
    private ValueAnimator collapseAnim;
    private boolean isMoveDown;
    private boolean mIsScrolledToTop;
    View okView;

    public PullDownScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);

    }


    public int getMarginTop() {
        return marginTop;
    }

    public void setMarginTop(int marginTop) {
        this.marginTop = (int) dpToPx(marginTop);
    }

    public int getMarginTopEnd() {
        return marginTopEnd;
    }

    public void setMarginTopEnd(int marginTopEnd) {
        this.marginTopEnd = (int) dpToPx(marginTopEnd);

    }

    public ResultBackGroundView getResultBackgroundView() {
        return resultBackgroundView;
    }

    public void setResultBackgroundView(ResultBackGroundView resultBackgroundView) {
        this.resultBackgroundView = resultBackgroundView;
    }

    /**
     * Records the touch start here too, because a child that consumes ACTION_DOWN keeps it from
     * reaching onTouchEvent, and the first MOVE delta would otherwise be measured from a stale
     * position.
     */
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            downRawY = ev.getRawY();
            lastRawY = ev.getRawY();
            downViewY = getY();
            lastY = ev.getRawY();

        }
        return super.dispatchTouchEvent(ev);
    }

    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downRawY = ev.getRawY();
                lastRawY = ev.getRawY();
                downViewY = getY();
                lastY = ev.getRawY();
                break;
            case MotionEvent.ACTION_MOVE: {
                float rawY = ev.getRawY();
                float move = rawY - lastRawY;
                lastRawY = rawY;
                // True when raw Y decreased, that is, when the finger moved up the screen.
                isMoveDown = lastY > rawY ? true : false;
                lastY = rawY;

                // The panel follows the finger when the finger moves up, when the content has
                // over-scrolled at its top, or when the panel is away from marginTopEnd. Otherwise
                // the event scrolls the content normally.
                if (isMoveDown || mIsScrolledToTop || currentTop != marginTopEnd) {
                    dragTop += move;
                    currentTop = dragTop;
                    if (currentTop > marginTop) {
                        currentTop = marginTop;
                    }
                    if (currentTop < marginTopEnd) {
                        currentTop = marginTopEnd;
                    }
                    final FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) getLayoutParams();

                    lp.topMargin = (int) currentTop;
                    setLayoutParams(lp);
                    //方案1缩放
                    if (effView != null) {
                        // Same mapping as the animation listeners: marginTop gives 1 and
                        // marginTopEnd gives 0. With 200 and 120 px, currentTop 140 gives 1 -
                        // 60/80 = 0.25.
                        float effScale = 1 - ((marginTop - currentTop) / (marginTop - marginTopEnd));
                        if (effScale > 1) {
                            effScale = 1;
                        }
                        if (effScale < 0) {
                            effScale = 0;
                        }
                        for (View view : effView) {
                            view.setScaleX(effScale);
                            view.setScaleY(effScale);
                        }
                        if (okView != null) {
                            okView.setScaleX(effScale * 0.3f);
                            okView.setScaleY(effScale * 0.3f);
                        }
                    }

                    if (resultBackgroundView != null) {
                        float effScale = 1 - ((marginTop - currentTop) / (marginTop - marginTopEnd));
                        resultBackgroundView.setPercent2(effScale);
                    }
                    // Pulling dragTop back to the bound means a reversal of direction moves the
                    // panel at once, instead of first working off the overshoot. At a bound the
                    // event also goes to ScrollView so the content scrolls; otherwise it is
                    // consumed.
                    if (dragTop > marginTop || dragTop < marginTopEnd) {
                        if (dragTop > marginTop) {
                            dragTop = marginTop;
                        }
                        if (dragTop < marginTopEnd) {
                            dragTop = marginTopEnd;
                        }
                        return super.onTouchEvent(ev);
                    }
                    return true;
                }

                return super.onTouchEvent(ev);
            }
            case MotionEvent.ACTION_UP:
                // Cancels any snap still running so that two animators never write the margin at
                // the same time.
                if (expandAnim != null && expandAnim.isRunning()) {
                    expandAnim.cancel();
                }
                if (collapseAnim != null && collapseAnim.isRunning()) {
                    collapseAnim.cancel();
                }
                // 以两个边距的中点为界，松手后吸附到较近的一端
                if (currentTop < (marginTop + marginTopEnd) / 2 && currentTop != marginTopEnd) {
                    expandAnim = ValueAnimator.ofInt((int) currentTop, marginTopEnd);
                    expandAnim.setDuration(100);
                    expandAnim.addUpdateListener(new CollapseAnimListener(this));
                    expandAnim.start();
                } else if (currentTop >= (marginTop + marginTopEnd) / 2 && currentTop != marginTop) {
                    collapseAnim = ValueAnimator.ofInt((int) currentTop, marginTop);
                    collapseAnim.setDuration(100);
                    collapseAnim.addUpdateListener(new ExpandAnimListener(this));
                    collapseAnim.start();
                }
                break;
        }

        return super.onTouchEvent(ev);
    }

    //设置需要缩放的控件
    public void setDynamicView(View[] effView) {
        this.effView = effView;
    }

    private float dpToPx(float dp) {
        float dpi = getContext().getResources().getDisplayMetrics().density;
        return dp * dpi;
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
    }

    @Override
    protected void onOverScrolled(int scrollX, int scrollY, boolean clampedX, boolean clampedY) {
        // ScrollView calls this when a scroll is clamped; the flag records whether the content is
        // at its top.
        super.onOverScrolled(scrollX, scrollY, clampedX, clampedY);
        if (getScrollY() == 0) {
            mIsScrolledToTop = true;
        } else {
            mIsScrolledToTop = false;
        }
    }

    public void setOKView(View okView) {
        this.okView = okView;
    }
}
