/*
 * Feeds gesture events into the ripple layout, turning a long press on the child view into a
 * long-press ripple and a cancelled press.
 */
package com.bramerix.android.keyboard.setting.clean.baseview;

import android.view.GestureDetector;
import android.view.MotionEvent;

final class RippleGestureListener extends GestureDetector.SimpleOnGestureListener {
    final MaterialRippleLayoutNowShrink layout;

    RippleGestureListener(MaterialRippleLayoutNowShrink materialRippleLayoutNowShrink) {
        this.layout = materialRippleLayoutNowShrink;
    }

    public final void onLongPress(MotionEvent motionEvent) {
        // If performLongClick returns false, no ripple starts and the press is not cancelled.
        this.layout.hasPerformedLongPress = this.layout.childView.performLongClick();
        if (this.layout.hasPerformedLongPress) {
            if (this.layout.rippleOnLongPress) {
                MaterialRippleLayoutNowShrink.startLongPressRipple(this.layout);
            }
            this.layout.cancelPressedEvent();
        }
    }

    public final boolean onDown(MotionEvent motionEvent) {
        // Cleared at each touch-down so a long press from an earlier gesture does not carry over.
        this.layout.hasPerformedLongPress = false;
        return super.onDown(motionEvent);
    }
}
