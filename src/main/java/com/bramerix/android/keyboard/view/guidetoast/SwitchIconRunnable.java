package com.bramerix.android.keyboard.view.guidetoast;

import android.support.v4.content.ContextCompat;

import com.bramerix.android.keyboard.R;

/**
 * Shows the selected checkbox image 300 ms after the ripple starts; updateCheckbox restores the
 * unselected image at the start of the next left-hand round.
 */
final class SwitchIconRunnable implements Runnable {
  final GuideToast toast;

  SwitchIconRunnable(GuideToast toast) {
    this.toast = toast;
  }

  @Override
  public final void run() {
    toast.checkboxView.setImageDrawable(ContextCompat.getDrawable(
        toast.appContext,
        R.drawable.toast_switch_selected));
  }
}
