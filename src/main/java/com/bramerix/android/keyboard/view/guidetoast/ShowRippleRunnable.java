/*
 * Left-hand tap step: starts a ripple, swaps the checkbox to its selected image 300 ms later,
 * hides the left hand, and calls animateHandStep to schedule the next round or dismissal.
 */
package com.bramerix.android.keyboard.view.guidetoast;

import com.bramerix.android.keyboard.utils.DisplayUtils;

final class ShowRippleRunnable implements Runnable {
  final GuideToast toast;

  ShowRippleRunnable(GuideToast toast) {
    this.toast = toast;
  }

  @Override
  public final void run() {
    //显示波纹
    toast.rippleView.startRipple(DisplayUtils.dpToPx(toast.appContext, 20F), DisplayUtils.dpToPx(toast.appContext, 10F));
    //波纹变为checkbox
    toast.handler.postDelayed(new SwitchIconRunnable(toast), 300L);
    //左手隐藏
    GuideToast.hideView(toast.handLeftView);
    //复位并安排下一轮
    toast.animateHandStep();
  }
}
