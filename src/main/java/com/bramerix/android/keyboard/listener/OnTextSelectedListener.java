/*
 * Callback receiving the selected text, its position and a package name string.
 */
package com.bramerix.android.keyboard.listener;

public interface OnTextSelectedListener {

    void onTextSelected(String text, int position, String packageName);
}
