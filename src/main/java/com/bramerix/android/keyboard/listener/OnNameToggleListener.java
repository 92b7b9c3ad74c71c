/*
 * Callback given a toggled name and whether that name is downloaded.
 */
package com.bramerix.android.keyboard.listener;

public interface OnNameToggleListener {

  void onToggle(String name,boolean downloaded);
}
