package com.bramerix.android.keyboard.listener;

import android.support.v7.widget.RecyclerView;

import com.bumptech.glide.RequestManager;

public final class HideOnScrollListener extends RecyclerView.OnScrollListener {

    private final RequestManager scrollTarget;
    private boolean scrolling = false;

    public HideOnScrollListener(RequestManager glideRequest) {
        this.scrollTarget = glideRequest;
    }

    @Override
    public final void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        scrolling = newState == RecyclerView.SCROLL_STATE_DRAGGING;
        boolean paused = scrollTarget.isPaused();
        if (!paused) {
            return;
        }
        if (newState == RecyclerView.SCROLL_STATE_DRAGGING || newState ==
                RecyclerView.SCROLL_STATE_IDLE) {
            scrollTarget.resumeRequests();
        }
    }

    @Override
    public final void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        if (!scrolling) {
            final int distance = Math.abs(dy);
            boolean paused = scrollTarget.isPaused();
            if (paused && distance < 80) {
                scrollTarget.resumeRequests();
            } else if (!paused && 120 < distance) {
                scrollTarget.pauseRequests();
            }
        }
    }
}
