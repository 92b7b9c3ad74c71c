/*
 * Callback for one ad load, receiving either the ready ad view or an error type string.
 */
package com.bramerix.android.keyboard.ad;

import android.view.View;

public interface AdCallback {

  void onAdViewReady(View view);

  void onAdError(String errType);
}
