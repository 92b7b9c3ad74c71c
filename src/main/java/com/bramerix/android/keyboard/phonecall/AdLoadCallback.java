/*
 * Puts the loaded ad view into the phone call screen's ad area and removes the sponsored label. A
 * load error changes nothing.
 */
package com.bramerix.android.keyboard.phonecall;

import android.view.View;

import com.bramerix.android.keyboard.R;
import com.bramerix.android.keyboard.ad.AdCallback;

final class AdLoadCallback implements AdCallback {

  final PhoneCallActivity activity;

  AdLoadCallback(PhoneCallActivity activity) {
    this.activity = activity;
  }

  @Override public final void onAdViewReady(View view) {
    activity.adLayout.setVisibility(View.VISIBLE);
    // Index 0 places the ad before the layout's other children.
    activity.adLayout.addView(view, 0);
    activity.adLayout.removeView(activity.findViewById(R.id.sponsored_label));
  }

  @Override public final void onAdError(String errType) {

  }
}
