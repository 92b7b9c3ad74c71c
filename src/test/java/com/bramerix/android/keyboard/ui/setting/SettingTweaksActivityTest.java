package com.bramerix.android.keyboard.ui.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.CheckBox;
import com.android.inputmethod.latin.settings.GestureSettingsFragment;
import com.bramerix.android.keyboard.R;
import com.google.firebase.analytics.FirebaseAnalytics;
import java.io.File;
import java.io.FileOutputStream;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SettingTweaksActivityTest {

  static SettingTweaksActivity open(int page) {
    Intent intent = new Intent(RuntimeEnvironment.getApplication(), SettingTweaksActivity.class);
    if (page != 0) {
      intent.putExtra("SETTING_PAGE", page);
    }
    SettingTweaksActivity activity = Robolectric.buildActivity(SettingTweaksActivity.class, intent).setup().get();
    shadowOf(Looper.getMainLooper()).idle();
    return activity;
  }

  private static Intent clickAndGetStarted(SettingTweaksActivity activity, int rowId) {
    activity.findViewById(rowId).performClick();
    return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
  }

  @Test
  public void openedWithoutExtrasShowsTheSettingsList() {
    SettingTweaksActivity activity = open(0);
    assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.setting_fragment_container) instanceof SettingsFragment);
    assertEquals(View.GONE, activity.findViewById(R.id.show_keyboard).getVisibility());
  }

  @Test
  public void rowsOpenTheirTargets() {
    SettingTweaksActivity activity = open(0);
    Intent gesture = clickAndGetStarted(activity, R.id.screen_gesture);
    assertEquals(SettingTweaksActivity.class.getName(), gesture.getComponent().getClassName());
    assertEquals(9, gesture.getIntExtra("SETTING_PAGE", 0));
    assertEquals(LanguageManageActivity.class.getName(),
        clickAndGetStarted(activity, R.id.language_settings).getComponent().getClassName());
    assertEquals("market://details?id=" + activity.getPackageName(),
        clickAndGetStarted(activity, R.id.rating_settings).getDataString());
  }

  @Test
  public void clearCacheRowEmptiesTheCacheAndSaysHowMuch() throws Exception {
    SettingTweaksActivity activity = open(0);
    File cached = new File(activity.getCacheDir(), "image_manager_disk_cache/a.gif");
    cached.getParentFile().mkdirs();
    try (FileOutputStream out = new FileOutputStream(cached)) {
      out.write(new byte[2048]);
    }
    activity.findViewById(R.id.cache_settings).performClick();
    assertFalse(cached.exists());
    assertEquals("2.0 kB was successfully cleaned", ShadowToast.getTextOfLatestToast());
  }

  @Test
  public void dataProtectionTurnsAnalyticsCollectionOffAndOn() {
    SettingTweaksActivity activity = open(6);
    FirebaseAnalytics analytics = FirebaseAnalytics.getInstance(activity);
    CheckBox toggle = activity.findViewById(R.id.setting_fragment_container).findViewWithTag("data_protection");
    assertTrue(toggle.isChecked());
    toggle.performClick();
    assertFalse(analytics.collectionEnabled);
    toggle.performClick();
    assertTrue(analytics.collectionEnabled);
  }

  @Test
  public void keyboardPagesStoreTheirSettingsAndReachTheCustomInputStyles() {
    SettingTweaksActivity gesture = open(9);
    assertTrue(gesture.getSupportFragmentManager().findFragmentById(R.id.setting_fragment_container) instanceof GestureSettingsFragment);
    CheckBox trail = gesture.findViewById(R.id.setting_fragment_container).findViewWithTag("pref_gesture_preview_trail");
    trail.performClick();
    assertFalse(PreferenceManager.getDefaultSharedPreferences(gesture).getBoolean("pref_gesture_preview_trail", true));

    SettingTweaksActivity advanced = open(11);
    advanced.findViewById(R.id.setting_fragment_container).findViewWithTag("custom_input_styles").performClick();
    Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    assertEquals(12, next.getIntExtra("SETTING_PAGE", 0));
  }
}
