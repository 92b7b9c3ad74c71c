/*
 * Runnable that GuideToast posts after its third round; it ends the guide by calling dismiss.
 */
package com.bramerix.android.keyboard.view.guidetoast;

final class DismissRunnable implements Runnable {
  final GuideToast toast;

  DismissRunnable(GuideToast toast) {
    this.toast = toast;
  }

  @Override
  public final void run() {
    toast.dismiss();
  }
}
