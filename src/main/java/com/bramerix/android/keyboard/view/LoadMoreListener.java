package com.bramerix.android.keyboard.view;

import android.support.v7.widget.RecyclerView;

/** Calls {@link #onLoadMore()} when a list is scrolled down to its end. */
public abstract class LoadMoreListener extends RecyclerView.OnScrollListener {

    public abstract void onLoadMore();

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        if (dy > 0 && !recyclerView.canScrollVertically(1)) {
            onLoadMore();
        }
    }
}
