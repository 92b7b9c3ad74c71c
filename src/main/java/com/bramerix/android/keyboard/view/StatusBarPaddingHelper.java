package com.bramerix.android.keyboard.view;

import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

/**
 * Under a translucent status bar the window no longer shrinks for the soft keyboard: this keeps the
 * content's first child as tall as the part of the window the keyboard leaves visible.
 */
public final class StatusBarPaddingHelper implements ViewTreeObserver.OnGlobalLayoutListener {
    private final View child;
    private int usedHeight;

    public StatusBarPaddingHelper(View content) {
        child = content instanceof ViewGroup && ((ViewGroup) content).getChildCount() > 0
                ? ((ViewGroup) content).getChildAt(0) : content;
        child.getViewTreeObserver().addOnGlobalLayoutListener(this);
    }

    @Override
    public void onGlobalLayout() {
        Rect visible = new Rect();
        child.getWindowVisibleDisplayFrame(visible);
        int height = visible.bottom;
        if (height > 0 && height != usedHeight) {
            usedHeight = height;
            ViewGroup.LayoutParams params = child.getLayoutParams();
            int full = child.getRootView().getHeight();
            params.height = full - height > full / 4 ? height : ViewGroup.LayoutParams.MATCH_PARENT;
            child.requestLayout();
        }
    }
}
