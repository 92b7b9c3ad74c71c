package com.bramerix.android.keyboard.ui.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.provider.Settings;
import android.view.inputmethod.InputMethodInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.ExpandableListView;
import android.widget.ListView;
import com.bramerix.android.keyboard.R;
import com.bramerix.android.keyboard.host.ContentServer;
import com.bramerix.android.keyboard.service.DownloadService;
import com.bramerix.android.keyboard.utils.DictionaryPaths;
import com.bramerix.android.keyboard.utils.DictionaryUtils;
import java.io.File;
import java.nio.file.Files;
import java.util.Collections;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class LanguageManageActivityTest {

  /** Makes this app's keyboard enabled and chosen, as the GuideGuardActivity screens require. */
  public static void keyboardReady(boolean enabled, boolean chosen) {
    Application app = RuntimeEnvironment.getApplication();
    String ime = app.getPackageName() + "/com.android.inputmethod.latin.LatinIME";
    shadowOf(app.getSystemService(InputMethodManager.class)).setEnabledInputMethodInfoList(enabled
        ? Collections.singletonList(new InputMethodInfo(app.getPackageName(), "com.android.inputmethod.latin.LatinIME", "Keyboard", null))
        : Collections.<InputMethodInfo>emptyList());
    Settings.Secure.putString(app.getContentResolver(), Settings.Secure.DEFAULT_INPUT_METHOD,
        chosen ? ime : "com.example.other/.OtherIme");
  }

  private ActivityController<LanguageManageActivity> controller;
  private LanguageManageActivity activity;

  @Before
  public void openWithTheKeyboardReady() {
    keyboardReady(true, true);
    controller = Robolectric.buildActivity(LanguageManageActivity.class).setup();
    activity = controller.get();
  }

  private static String locales(java.util.List<LanguageManageActivity.LanguageItemHolder> items) {
    StringBuilder out = new StringBuilder();
    for (LanguageManageActivity.LanguageItemHolder item : items) {
      out.append(item.locale).append(' ');
    }
    return out.toString().trim();
  }

  @Test
  public void enablingALanguageWritesTheKeyboardSubtypes() {
    // first run: the current subtype's language (the keyboard's first, en_US) is installed and enabled
    assertEquals("en_US", locales(activity.installedLanguages));
    assertEquals("de fr es it pt_BR ru", locales(activity.allLanguages));
    ExpandableListView list = activity.findViewById(R.id.language_manage_list);

    list.performItemClick(null, 1, 0); // the only enabled language stays enabled
    list.performItemClick(null, 3, 0); // "All Languages" (flat 2), its first child: German
    assertEquals("en_US de", locales(activity.installedLanguages));
    Intent download = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
    assertEquals(DownloadService.class.getName(), download.getComponent().getClassName());
    assertEquals("de", download.getStringExtra("local"));

    controller.pause();
    SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(activity);
    assertEquals("en_US:qwerty;de:qwertz", prefs.getString("custom_input_styles", null));
    assertTrue(prefs.getBoolean("language_enabled_de", false));

    list.performItemClick(null, 1, 0); // now English can be turned off
    controller.resume().pause();
    assertEquals("de:qwertz", prefs.getString("custom_input_styles", null));
  }

  @Test
  public void theDictionaryDownloadLandsInTheDictionaryPath() throws Exception {
    ContentServer.start();
    try {
      ExpandableListView list = activity.findViewById(R.id.language_manage_list);
      list.performItemClick(null, 7, 0); // Portuguese, whose dictionary is pt_BR's
      Intent download = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
      Robolectric.buildService(DownloadService.class, download).create().startCommand(0, 1);
      for (int i = 0; i < 500 && !DictionaryUtils.isDictionaryDownloaded(activity, "pt_BR"); i++) {
        Thread.sleep(10);
      }
      File dict = new File(DictionaryPaths.dictionaryPath(activity), "pt_BR/pt_BR.dict");
      assertTrue(new String(Files.readAllBytes(dict.toPath()), "UTF-8").contains("word=teclado"));
    } finally {
      ContentServer.stop();
    }
  }

  @Test
  public void choosingALayoutChangesTheLanguagesSubtype() {
    ExpandableListView list = activity.findViewById(R.id.language_manage_list);
    list.getExpandableListAdapter().getChildView(0, 0, false, null, list).findViewById(R.id.language_desc).performClick();
    AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
    ListView layouts = dialog.findViewById(R.id.list);
    assertEquals(3, layouts.getAdapter().getCount());
    layouts.getAdapter().getView(1, null, layouts).performClick(); // DVORAK
    shadowOf(Looper.getMainLooper()).idle();
    assertFalse(dialog.isShowing());
    controller.pause();
    assertEquals("en_US:dvorak", PreferenceManager.getDefaultSharedPreferences(activity).getString("custom_input_styles", null));
  }
}
