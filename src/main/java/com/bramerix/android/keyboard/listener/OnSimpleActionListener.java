/*
 * Callback with one parameterless method that triggers a single action.
 */
package com.bramerix.android.keyboard.listener;

public interface OnSimpleActionListener {

    void onAction();
}
