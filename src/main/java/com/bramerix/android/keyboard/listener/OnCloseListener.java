/*
 * Callback with a single parameterless method that signals a close.
 */
package com.bramerix.android.keyboard.listener;

public interface OnCloseListener {

  void onClose();
}
