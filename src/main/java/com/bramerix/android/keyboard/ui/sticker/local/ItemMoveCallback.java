/*
 * Callback that moves a list item from one position to another and reports whether it moved.
 */
package com.bramerix.android.keyboard.ui.sticker.local;

public interface ItemMoveCallback {
    boolean onItemMove(int from, int to);
}
