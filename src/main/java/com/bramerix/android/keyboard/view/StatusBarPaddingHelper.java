package com.bramerix.android.keyboard.view;

import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

/**
 * Screens drawn under a translucent status bar no longer shrink when the soft keyboard opens:
 * this keeps the content's first child as tall as the part of the window that the keyboard leaves visible.
 */
public final class StatusBarPaddingHelper implements ViewTreeObserver.OnGlobalLayoutListener {
    private final View child;
    private int visibleBottom;

    public StatusBarPaddingHelper(View content) {
        child = ((ViewGroup) content).getChildAt(0);
        content.getViewTreeObserver().addOnGlobalLayoutListener(this);
    }

    @Override
    public void onGlobalLayout() {
        Rect visible = new Rect();
        child.getWindowVisibleDisplayFrame(visible);
        if (visible.bottom == visibleBottom) {
            return;
        }
        visibleBottom = visible.bottom;
        int fullHeight = child.getRootView().getHeight();
        boolean keyboardShown = fullHeight - visibleBottom > fullHeight / 4;
        child.getLayoutParams().height = keyboardShown ? visibleBottom : ViewGroup.LayoutParams.MATCH_PARENT;
        child.requestLayout();
    }
}
