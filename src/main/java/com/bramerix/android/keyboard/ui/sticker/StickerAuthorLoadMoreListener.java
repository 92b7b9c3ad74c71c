/*
 * Responds to the author list asking for more items. It shows the footer loading view, rebuilds
 * and starts that view's dot animation, and then requests the next page of stickers.
 */
package com.bramerix.android.keyboard.ui.sticker;

import android.animation.AnimatorSet;
import android.animation.ValueAnimator;
import android.view.View;

import com.bramerix.android.keyboard.R;
import com.bramerix.android.keyboard.view.loading.LoadingAnimatorListener;
import com.bramerix.android.keyboard.view.loading.LoadingDot;
import com.bramerix.android.keyboard.view.loading.MetroLoadingView;
import com.bramerix.android.keyboard.view.xrecyclerview.XRecyclerViewFix;

final class StickerAuthorLoadMoreListener implements XRecyclerViewFix.RefreshListener {
    final StickerAuthorActivity activity;

    StickerAuthorLoadMoreListener(StickerAuthorActivity stickerAuthorActivity) {
        activity = stickerAuthorActivity;
    }

    @Override
    public final void onRefresh() {
        // The loading view is kept on the activity so that the result and completion tasks can
        // stop it later.
        activity.loadingView = (MetroLoadingView) activity.recyclerView.getFootView().findViewById(R.id.loading);
        MetroLoadingView loadingView = activity.loadingView;
        loadingView.setVisibility(View.VISIBLE);
        // Old animators are cleared so that each refresh holds exactly dotCount of them.
        loadingView.animators.clear();
        // Each dot runs the same animation, started a little later than the one before it.
        for (int i = 0; i < loadingView.dotCount; i++) {
            LoadingDot dot = loadingView.dots.get(i);
            // The start delay grows with the dot's index; for example, with a dotDelay of 100 the
            // third dot (i = 2) waits 200 ms.
            int delay = loadingView.dotDelay * i;
            ValueAnimator animator = new ValueAnimator();
            animator.setInterpolator(loadingView.new DotInterpolator());
            animator.setFloatValues(0.0F, 1.0F);
            animator.setDuration(loadingView.duration);
            animator.setStartDelay(delay);
            animator.addUpdateListener(loadingView.new DotUpdateListener(dot));
            dot.startValue = loadingView.dotStartValue;
            dot.endValue = loadingView.dotEndValue;
            loadingView.animators.add(animator);
        }
        // playTogether starts every animator at once, so the staggering comes only from each
        // animator's own start delay.
        loadingView.animatorSet = new AnimatorSet();
        loadingView.animatorSet.playTogether(loadingView.animators);
        loadingView.animatorSet.setDuration(loadingView.duration);
        loadingView.animatorSet.addListener(new LoadingAnimatorListener(loadingView));
        loadingView.animatorSet.start();
        loadingView.running = true;
        // The page is raised before loadStickers is called, so the request is for the page after
        // the last one; the fetch callback lowers it again when that page comes back empty.
        activity.page++;
        activity.loadStickers(activity.authorId, activity.page);
    }
}
