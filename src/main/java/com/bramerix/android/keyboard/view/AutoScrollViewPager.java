package com.bramerix.android.keyboard.view;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

/** A ViewPager that turns to its next page every few seconds until stopped. */
public class AutoScrollViewPager extends ViewPager implements Runnable {
    private static final long INTERVAL = 3000;
    private boolean stopScrollWhenTouch;
    private boolean scrolling;
    private boolean infiniteLoop;

    public AutoScrollViewPager(Context context) {
        super(context);
    }

    public AutoScrollViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setStopScrollWhenTouch(boolean stop) {
        stopScrollWhenTouch = stop;
    }

    /** After the last page the auto scroll goes on with the first one. */
    public void setInfiniteLoop() {
        infiniteLoop = true;
    }

    public void startAutoScroll() {
        removeCallbacks(this);
        scrolling = true;
        postDelayed(this, INTERVAL);
    }

    public void stopAutoScroll() {
        scrolling = false;
        removeCallbacks(this);
    }

    @Override
    public void run() {
        if (scrolling && getAdapter() != null && getAdapter().getCount() > 1) {
            int next = getCurrentItem() + 1;
            setCurrentItem(infiniteLoop ? next % getAdapter().getCount() : next, true);
            postDelayed(this, INTERVAL);
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (stopScrollWhenTouch) {
            if (ev.getActionMasked() == MotionEvent.ACTION_DOWN && scrolling) {
                stopAutoScroll();
                scrolling = true; // resumes when the finger lifts
            } else if (ev.getActionMasked() == MotionEvent.ACTION_UP || ev.getActionMasked() == MotionEvent.ACTION_CANCEL) {
                if (scrolling) {
                    startAutoScroll();
                }
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(this);
        super.onDetachedFromWindow();
    }
}
