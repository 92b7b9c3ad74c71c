/*
 * Leaves the guide for KeyboardMainActivity, with show_keyboard set and the chosen theme passed as
 * a theme_id string. The guide activity is finished right after the intent is started, so going
 * back from the main screen does not return to the guide.
 */
package com.bramerix.android.keyboard.ui;

import android.content.Intent;
import android.view.View;

import com.bramerix.android.keyboard.R;

final class GuideThemeStartClickListener implements View.OnClickListener {
  final GuideThemeActivity activity;

  GuideThemeStartClickListener(GuideThemeActivity guideThemeActivity) {
    this.activity = guideThemeActivity;
  }

  @Override
  public final void onClick(View view) {
    Intent enterMainActivity = new Intent(activity, KeyboardMainActivity.class);
    enterMainActivity.putExtra("show_keyboard", true);

    int theme = GuideThemeActivity.getSelectedThemeIndex(activity);
    // Indices 0 to 5 map to theme_id_zero through theme_id_five; for example, index 3 sends
    // theme_id_three. Any other index sends no theme_id extra at all.
    switch (theme) {
    case 0:
      enterMainActivity.putExtra("theme_id", activity.getResources().getString(R.string.theme_id_zero));
      break;

    case 1:
      enterMainActivity.putExtra("theme_id", activity.getResources().getString(R.string.theme_id_one));
      break;

    case 2:
      enterMainActivity.putExtra("theme_id", activity.getResources().getString(R.string.theme_id_two));
      break;

    case 3:
      enterMainActivity.putExtra("theme_id", activity.getResources().getString(R.string.theme_id_three));
      break;

    case 4:
      enterMainActivity.putExtra("theme_id", activity.getResources().getString(R.string.theme_id_four));
      break;

    case 5:
      enterMainActivity.putExtra("theme_id", activity.getResources().getString(R.string.theme_id_five));
      break;
    }

    activity.startActivity(enterMainActivity);
    activity.finish();
  }
}
