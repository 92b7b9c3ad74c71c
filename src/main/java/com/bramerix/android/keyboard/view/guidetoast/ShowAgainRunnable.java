/*
 * Starts the next round with the hand and text saved by the last showGuide call, unless the guide
 * was dismissed while this runnable was waiting.
 */
package com.bramerix.android.keyboard.view.guidetoast;

final class ShowAgainRunnable implements Runnable {
  final GuideToast toast;

  ShowAgainRunnable(GuideToast toast) {
    this.toast = toast;
  }

  @Override
  public final void run() {
    if (!toast.dismissed) {
      toast.showGuide(toast.showLeftHand, toast.currentText);
    }
  }
}
