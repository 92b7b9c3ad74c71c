/*
 * Opens a popup on the ad settings icon with two items, hide ad and close, whose clicks
 * AdMenuItemListener handles.
 */
package com.bramerix.android.keyboard.phonecall;

import android.support.v7.widget.PopupMenu;
import android.view.Menu;
import android.view.View;
import android.widget.RelativeLayout;

import com.bramerix.android.keyboard.R;

final class AdMenuClickListener implements View.OnClickListener {

  final PhoneCallActivity activity;
  final RelativeLayout adLayout;

  AdMenuClickListener(PhoneCallActivity activity, RelativeLayout adLayout) {
    this.activity = activity;
    this.adLayout = adLayout;
  }

  @Override
  public final void onClick(View v) {
    PopupMenu popupMenu = new PopupMenu(activity, v);
    popupMenu.getMenuInflater();
    Menu menu = popupMenu.getMenu();
    // Item ids 1 and 2 must match the cases in AdMenuItemListener, and the order argument puts
    // hide first.
    menu.add(0, 1, 0,
            R.string.phone_call_hide_ad);
    menu.add(0, 2, 1, R.string.phone_call_close);
    popupMenu.setOnMenuItemClickListener(new AdMenuItemListener(this));
    popupMenu.show();
  }
}
