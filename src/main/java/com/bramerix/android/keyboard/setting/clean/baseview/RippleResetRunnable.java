/*
 * A Runnable that clears the pressed state on the ripple layout and then on its child view.
 */
package com.bramerix.android.keyboard.setting.clean.baseview;

final class RippleResetRunnable implements Runnable {
    final MaterialRippleLayoutNowShrink layout;

    RippleResetRunnable(MaterialRippleLayoutNowShrink materialRippleLayoutNowShrink) {
        this.layout = materialRippleLayoutNowShrink;
    }

    public final void run() {
        this.layout.setPressed(false);
        this.layout.childView.setPressed(false);
    }
}
