package com.bramerix.android.keyboard.view.xrecyclerview;

import android.view.View;

/** Told when the footer of an {@link XRecyclerViewFix} starts and stops loading more. */
public interface LoadingMoreListener {
    void onLoadingMore(View footView);

    void onLoadMoreComplete(View footView);
}
