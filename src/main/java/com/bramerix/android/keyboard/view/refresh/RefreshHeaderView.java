/*
 * Header for a SmartRefreshLayout pull-to-refresh that inflates its own layout and plays a Lottie
 * animation while a refresh runs. It ignores drag progress, colours, state changes and horizontal
 * drags, so the only work happens when the refresh animator starts and when the refresh finishes.
 * The layout library drives each callback.
 */
package com.bramerix.android.keyboard.view.refresh;

import android.content.Context;
import android.view.View;
import android.widget.RelativeLayout;

import com.airbnb.lottie.LottieAnimationView;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshKernel;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.constant.SpinnerStyle;
import com.bramerix.android.keyboard.R;

public final class RefreshHeaderView extends RelativeLayout implements RefreshHeader {
  private View headerView;
  private LottieAnimationView animationView;

  public RefreshHeaderView(Context context) {
    super(context);
    // With this view passed as the root, the layout is attached to this view and the returned view
    // is this view itself.
    headerView = View.inflate(context, R.layout.vivi_refresh_header, this);
    animationView = headerView.findViewById(R.id.image);
  }

  @Override
  public final View getView() {
    return this;
  }

  @Override
  public final SpinnerStyle getSpinnerStyle() {
    // Translate style moves the header together with the content as it is pulled.
    return SpinnerStyle.Translate;
  }

  @Override
  public final void setPrimaryColors(int... ints) {

  }

  @Override
  public final void onHorizontalDrag(float percent, int offset, int height) {

  }

  @Override
  public final boolean isSupportHorizontalDrag() {
    return false;
  }

  @Override
  public final void onInitialized(RefreshKernel kernel, int height, int maxDragHeight) {

  }

  @Override
  public final void onStateChanged(RefreshLayout refreshLayout, RefreshState  oldState, RefreshState newState) {

  }

  @Override
  public final void onReleased(RefreshLayout refreshLayout, int height, int maxDragHeight) {
  }

  @Override
  public final void onMoving(boolean isDragging, float percent, int offset, int height, int maxDragHeight) {

  }

  @Override
  public final void onStartAnimator(RefreshLayout refreshLayout, int height, int maxDragHeight) {
    // The animation starts only when the refresh begins, not while dragging, because onMoving does
    // nothing.
    animationView.playAnimation();
  }

  @Override
  public final int onFinish(RefreshLayout refreshLayout, boolean success) {
    // 取消加载动画
    animationView.cancelAnimation();
    // Returns 0 ms as the delay before the header closes, so it closes right after the animation
    // is cancelled.
    return 0;
  }
}
