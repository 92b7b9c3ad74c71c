/*
 * Callback given the SharedPreferences and the key of the setting that changed.
 */
package com.bramerix.android.keyboard.listener;

import android.content.SharedPreferences;

public interface OnSettingChangedListener {

  void onSettingChanged(SharedPreferences sp, String key);
}
