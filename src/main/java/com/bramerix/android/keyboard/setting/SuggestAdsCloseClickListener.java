/*
 * Closes the suggest-ads dialog by calling its finish method on any click of the view this
 * listener is attached to.
 */
package com.bramerix.android.keyboard.setting;

import android.view.View;

final class SuggestAdsCloseClickListener implements View.OnClickListener {
    final SuggestAdsDialog dialog;

    SuggestAdsCloseClickListener(SuggestAdsDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        dialog.finish();
    }
}
