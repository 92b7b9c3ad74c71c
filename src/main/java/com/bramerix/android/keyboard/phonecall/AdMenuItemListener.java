/*
 * Handles the ad popup: item 1 hides the ad and records the time, and item 2 turns the call screen
 * off and closes it.
 */
package com.bramerix.android.keyboard.phonecall;

import android.support.v7.widget.PopupMenu;
import android.view.MenuItem;
import android.view.View;

import com.bramerix.android.keyboard.utils.AppSettings;

final class AdMenuItemListener implements PopupMenu.OnMenuItemClickListener {

  final AdMenuClickListener owner;

  AdMenuItemListener(AdMenuClickListener owner) {
    this.owner = owner;
  }

  @Override
  public final boolean onMenuItemClick(MenuItem item) {
    switch (item.getItemId()) {
      case 1:
        owner.adLayout.setVisibility(View.GONE);
        // PhoneCallActivity shows no ad again until two days after this stored time.
        AppSettings.getInstance().putLong("ad_time", System.currentTimeMillis());
        break;
      case 2:
        // Once this flag is true, PhoneStateReceiver returns early on every later broadcast.
        AppSettings.getInstance().putBoolean("dialog", true);
        owner.activity.finish();
        owner.activity.overridePendingTransition(0, 0);
        break;
    }
    return false;
  }
}
