/*
 * Pauses Glide image requests while a RecyclerView flings fast, and resumes them when it slows, is
 * dragged or stops. Drag state is tracked from scroll-state changes, and the per-scroll speed
 * checks apply only when the list is not being dragged.
 */
package com.bramerix.android.keyboard.listener;

import android.support.v7.widget.RecyclerView;

import com.bumptech.glide.RequestManager;

public final class PauseOnFlingListener extends RecyclerView.OnScrollListener {

    private final RequestManager requestManager;
    private boolean dragging = false;

    public PauseOnFlingListener(RequestManager requestManager) {
        this.requestManager = requestManager;
    }

    @Override
    public final void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        dragging = newState == RecyclerView.SCROLL_STATE_DRAGGING;
        boolean paused = requestManager.isPaused();
        if (!paused) {
            return;
        }
        // A drag or idle state always lifts an existing pause.
        if (newState == RecyclerView.SCROLL_STATE_DRAGGING || newState ==
                RecyclerView.SCROLL_STATE_IDLE) {
            requestManager.resumeRequests();
        }
    }

    @Override
    public final void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        if (!dragging) {
            final int distance = Math.abs(dy);
            boolean paused = requestManager.isPaused();
            // The gap between the two thresholds is hysteresis: requests resume under 80 px per
            // callback and pause over 120 px. For example, a dy of 100 leaves the current state
            // unchanged.
            if (paused && distance < 80) {
                requestManager.resumeRequests();
            } else if (!paused && 120 < distance) {
                requestManager.pauseRequests();
            }
        }
    }
}
