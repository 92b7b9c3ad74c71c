/*
 * Watches the activity's content view height on every global layout and reports keyboard show or
 * hide to heightListener. The first nonzero height becomes the baseline. Each later change reports
 * shown when the new height is below that baseline and hidden otherwise.
 */
package com.bramerix.android.keyboard.listener;

import android.app.Activity;
import android.view.View;
import android.view.ViewTreeObserver;

public final class KeyboardHeightListener implements
        ViewTreeObserver.OnGlobalLayoutListener {

    private View contentView;
    private int lastHeight;
    private int height;

    public KeyboardHeightListener(Activity activity) {

        // Without an activity the listener never registers, so onGlobalLayout is never called.
        if (activity == null) {
            return;
        }

        contentView = activity.findViewById(android.R.id.content);
        if (contentView != null) {
            contentView.getViewTreeObserver().addOnGlobalLayoutListener(this);
        }
    }

    @Override
    public final void onGlobalLayout() {
        final int h = contentView.getHeight();
        // A zero height means the view is not laid out yet, and skipping it keeps zero from
        // becoming the baseline.
        if (h == 0) {
            return;
        }

        if (height == 0) {
            height = h;
            lastHeight = h;
            return;
        }

        if (height != h) {
            height = h;
            if (heightListener != null) {
                heightListener.onKeyboardToggled(h < lastHeight);
            }
        }
    }

    public HeightChangeCallback heightListener;

    public interface HeightChangeCallback {
        /** The window shrank below its first height (the keyboard shows) or grew back (it hid). */
        void onKeyboardToggled(boolean shown);
    }
}
