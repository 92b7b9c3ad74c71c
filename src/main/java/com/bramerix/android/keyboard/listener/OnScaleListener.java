/*
 * Callback that receives a scale ratio as a single float value.
 */
package com.bramerix.android.keyboard.listener;

public interface OnScaleListener {

  void onScale(float ratio);
}
