package com.bramerix.android.keyboard.ui;

import static com.bramerix.android.keyboard.ui.GuideTest.PACKAGE;
import static com.bramerix.android.keyboard.ui.GuideTest.idle;
import static com.bramerix.android.keyboard.ui.GuideTest.launch;
import static com.bramerix.android.keyboard.ui.GuideTest.open;
import static com.bramerix.android.keyboard.ui.setting.LanguageManageActivityTest.keyboardReady;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.preference.PreferenceManager;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import com.bramerix.android.keyboard.R;
import com.bramerix.android.keyboard.host.ContentServer;
import com.bramerix.android.keyboard.ui.sticker.local.LocalStickerFragment;
import com.bramerix.android.keyboard.utils.AppPreferences;
import com.bramerix.android.keyboard.utils.AppSettings;
import com.bramerix.android.keyboard.utils.CacheUtils;
import com.bramerix.android.keyboard.view.magicindicator.navigator.common.MagicIndicatorNavigator;
import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;
import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/** The home screen (reached through the launcher once the keyboard is set up) and Mine. */
@RunWith(RobolectricTestRunner.class)
public class HomeScreenTest {
  private final Application app = RuntimeEnvironment.getApplication();

  @BeforeClass public static void startServer() throws Exception { ContentServer.start(); } // the store tabs fetch
  @AfterClass public static void stopServer() { ContentServer.stop(); }

  @Before
  public void keyboardSetUp() {
    keyboardReady(true, true);
    AppPreferences.preferences = null; // the reader keeps the preferences of the application it first saw
  }

  @After
  public void closeScreens() {
    GuideTest.closeOpened();
    AppPreferences.preferences = null;
  }

  private static Activity home() {
    return open(shadowOf(launch()).getNextStartedActivity());
  }

  private static Intent next() {
    return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
  }

  private static List<String> texts(View view, List<String> out) {
    if (view instanceof TextView) {
      out.add(((TextView) view).getText().toString());
    } else if (view instanceof ViewGroup) {
      for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
        texts(((ViewGroup) view).getChildAt(i), out);
      }
    }
    return out;
  }

  private static List<String> pages(ViewPager pager) {
    List<String> out = new ArrayList<>();
    for (int i = 0; i < pager.getAdapter().getCount(); i++) {
      out.add(((FragmentPagerAdapter) pager.getAdapter()).getItem(i).getClass().getSimpleName());
    }
    return out;
  }

  @Test
  public void theHomeScreenShowsItsSixTabsAndAsksForItsPermissions() {
    Activity home = home();
    assertEquals(PACKAGE + "KeyboardMainActivity", home.getClass().getName());
    assertEquals(List.of("Sticker", "Theme", "Wallpaper", "Emoji", "Fonts", "Sound"),
        texts(home.findViewById(R.id.main_magic_indicator), new ArrayList<>()));
    ViewPager pager = home.findViewById(R.id.viewpager);
    assertEquals(List.of("StickerListFragment", "ThemeListFragment", "WallpaperFragment", "EmojiFragment",
        "FontListFragment", "SoundSettingFragment"), pages(pager));

    ViewGroup titles = (ViewGroup) ((ViewGroup) ((ViewGroup) home.findViewById(R.id.main_magic_indicator)).getChildAt(0)).getChildAt(0);
    ((ViewGroup) titles.getChildAt(0)).getChildAt(4).performClick(); // "Fonts"
    idle(100);
    assertEquals(4, pager.getCurrentItem());
    RecyclerView fonts = ((FragmentPagerAdapter) pager.getAdapter()).getItem(4).getView().findViewById(R.id.recycler_view);
    assertEquals(4, fonts.getAdapter().getItemCount()); // "Default" and the three shipped fonts
    ((MagicIndicatorNavigator) ((ViewGroup) home.findViewById(R.id.main_magic_indicator)).getChildAt(0))
        .setAdapter(new TabNavigatorAdapter((KeyboardMainActivity) home)); // the tab row built again
    assertEquals(List.of("Sticker", "Theme", "Wallpaper", "Emoji", "Fonts", "Sound"),
        texts(home.findViewById(R.id.main_magic_indicator), new ArrayList<>()));

    assertEquals(1, shadowOf(home).getLastRequestedPermission().requestCode);
    assertArrayEquals(new String[] {Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE,
        Manifest.permission.CALL_PHONE}, shadowOf(home).getLastRequestedPermission().requestedPermissions);
    assertEquals(1, AppSettings.getInstance().getLong("permission_time", 0));
  }

  @Test
  public void theTryItBoxOpensWithTheKeyboardAndTheCarouselsThemeIsApplied() {
    Activity home = home();
    View box = home.findViewById(R.id.input_text_rel);
    EditText input = home.findViewById(R.id.input_text);
    home.findViewById(R.id.iv_magic_hat).performClick();
    assertEquals(View.VISIBLE, box.getVisibility());
    assertTrue(input.hasFocus());
    assertTrue(shadowOf(app.getSystemService(InputMethodManager.class)).isSoftInputVisible());
    input.setText("hello");
    assertEquals(View.VISIBLE, home.findViewById(R.id.hide_keyboard_img).getVisibility());
    home.findViewById(R.id.hide_keyboard_img).performClick();
    assertEquals("", input.getText().toString());
    assertEquals(View.GONE, home.findViewById(R.id.hide_keyboard_img).getVisibility());

    // the carousel's apply: its theme is selected, its sound turned on, and the box opens a second later
    shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE,
        Manifest.permission.CALL_PHONE);
    String theme = app.getString(R.string.theme_id_two);
    Activity themed = open(new Intent().setClassName(app, PACKAGE + "KeyboardMainActivity")
        .putExtra("theme_id", theme).putExtra("show_keyboard", true));
    assertEquals(theme, AppSettings.getInstance().getString("current_theme_id", null));
    assertTrue(PreferenceManager.getDefaultSharedPreferences(app).getBoolean(app.getString(R.string.settings_key_sound_on), false));
    assertEquals(app.getPackageName(), AppSettings.getInstance().getString("current_sound_package", null));
    idle(1000);
    assertEquals(View.VISIBLE, themed.findViewById(R.id.input_text_rel).getVisibility());
  }

  @Test
  public void eachDrawerItemDoesWhatItSays() throws Exception {
    Activity home = home();
    next(); // the guide's start of this screen
    home.findViewById(R.id.ll_slide_languages).performClick();
    assertEquals(PACKAGE + "setting.LanguageManageActivity", next().getComponent().getClassName());
    home.findViewById(R.id.ll_slide_setting).performClick();
    assertEquals(PACKAGE + "setting.SettingTweaksActivity", next().getComponent().getClassName());
    home.findViewById(R.id.ll_slide_about).performClick();
    assertEquals(PACKAGE + "setting.KeyboardAboutActivity", next().getComponent().getClassName());

    home.findViewById(R.id.ll_slide_feedback).performClick();
    Intent mail = next().getParcelableExtra(Intent.EXTRA_INTENT);
    assertEquals("message/rfc822", mail.getType());
    assertEquals(app.getString(R.string.vivi_email_address), mail.getStringArrayExtra(Intent.EXTRA_EMAIL)[0]);
    home.findViewById(R.id.ll_slide_share).performClick();
    Intent share = next().getParcelableExtra(Intent.EXTRA_INTENT);
    assertEquals(Intent.ACTION_SEND, share.getAction());
    assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).endsWith("id=" + app.getPackageName()));

    // rating: the store's page; the magic hat gives way to the plain keyboard icon and the banner goes
    home.findViewById(R.id.ll_slide_rate).performClick();
    assertEquals("market://details?id=" + app.getPackageName(), next().getDataString());
    assertTrue(AppSettings.getInstance().getBoolean("get_rated_in_googleplay", false));
    assertEquals(View.VISIBLE, home.findViewById(R.id.iv_pan).getVisibility());
    assertEquals(View.GONE, home.findViewById(R.id.iv_magic_hat).getVisibility());
    assertEquals(View.GONE, home.findViewById(R.id.ll_rate_5_star).getVisibility());

    File cached = new File(app.getCacheDir(), "cached.bin");
    try (FileOutputStream out = new FileOutputStream(cached)) {
      out.write(new byte[4096]);
    }
    String size = CacheUtils.getTotalCacheSize(app);
    home.findViewById(R.id.ll_slide_clear_cache).performClick();
    assertFalse(cached.exists());
    assertEquals(size + " was successfully cleaned", ShadowToast.getTextOfLatestToast());
  }

  @Test
  public void theMenuOpensMineOnTheTabsKindAndMineTogglesStickerEditing() {
    Activity home = home();
    next();
    Toolbar toolbar = home.findViewById(R.id.ToolBar);
    ViewPager pager = home.findViewById(R.id.viewpager);
    pager.setCurrentItem(1); // Theme
    toolbar.getMenu().performIdentifierAction(R.id.main_menu_mine, 0);
    assertEquals(0, next().getIntExtra("currentType", -1));
    pager.setCurrentItem(3); // Emoji
    toolbar.getMenu().performIdentifierAction(R.id.main_menu_mine, 0);
    assertEquals(1, next().getIntExtra("currentType", -1));
    pager.setCurrentItem(0); // Sticker
    toolbar.getMenu().performIdentifierAction(R.id.main_menu_mine, 0);
    Intent mineIntent = next();
    assertEquals(2, mineIntent.getIntExtra("currentType", -1));

    Activity mine = open(mineIntent);
    TabLayout tabs = mine.findViewById(R.id.tl_index);
    assertEquals(List.of("Theme", "Emoji", "Sticker"), List.of(tabs.getTabAt(0).getText().toString(),
        tabs.getTabAt(1).getText().toString(), tabs.getTabAt(2).getText().toString()));
    ViewPager minePager = mine.findViewById(R.id.viewpager);
    assertEquals(List.of("ThemeLocalFragment", "EmojiPackageFragment", "LocalStickerFragment"), pages(minePager));
    assertEquals(2, minePager.getCurrentItem());

    ImageView edit = mine.findViewById(R.id.edit_image_view);
    LocalStickerFragment stickers = (LocalStickerFragment) ((FragmentPagerAdapter) minePager.getAdapter()).getItem(2);
    assertEquals(View.VISIBLE, edit.getVisibility());
    edit.performClick();
    assertEquals(1, stickers.mode);
    assertEquals(R.drawable.ic_sticker_save, shadowOf(edit.getDrawable()).getCreatedFromResId());
    mine.onBackPressed(); // leaves edit mode first
    assertEquals(0, stickers.mode);
    assertEquals(R.drawable.ic_sticker_edit, shadowOf(edit.getDrawable()).getCreatedFromResId());
    assertFalse(mine.isFinishing());
    minePager.setCurrentItem(0);
    assertEquals(View.GONE, edit.getVisibility());
    mine.onBackPressed();
    assertTrue(mine.isFinishing());
  }

  @Test
  public void mineRecreatedEditsAndLeavesEditingOnTheStickersItShows() {
    Intent intent = new Intent().setClassName(app, PACKAGE + "MineActivity").putExtra("currentType", 2);
    ActivityController<MineActivity> screen = Robolectric.buildActivity(MineActivity.class, intent).setup().recreate(); // e.g. a rotation
    try {
      MineActivity mine = screen.get();
      LocalStickerFragment shown = null;
      for (Fragment fragment : mine.getSupportFragmentManager().getFragments()) {
        if (fragment instanceof LocalStickerFragment) {
          shown = (LocalStickerFragment) fragment;
        }
      }
      mine.findViewById(R.id.edit_image_view).performClick();
      assertEquals(1, shown.mode);
      mine.onBackPressed();
      assertEquals(0, shown.mode);
      assertFalse(mine.isFinishing());
    } finally {
      screen.pause().stop().destroy();
    }
  }
}
