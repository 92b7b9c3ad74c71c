/*
 * Adapts the ads SDK listener so a failed load reports the error type "du" to the AdCallback, when
 * one is set, and then notifies the loader's failure listener.
 */
package com.bramerix.android.keyboard.ad;

import com.google.android.gms.ads.AdListener;

final class AdLoadListener
    extends AdListener {

  final AdLoader loader;
  final AdCallback callback;

  AdLoadListener(
      AdLoader loader,
      AdCallback callback) {

    this.loader = loader;
    this.callback = callback;
  }

  @Override
  public final void onAdFailedToLoad(int errorCode) {
    if (callback != null) {
      callback.onAdError("du");
    }
    if (loader.failureListener != null) {
      loader.failureListener.onFailure();
    }
  }

  @Override
  public final void onAdLoaded() {
    super.onAdLoaded();
  }
}
