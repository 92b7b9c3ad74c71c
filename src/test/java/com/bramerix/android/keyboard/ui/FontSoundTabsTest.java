package com.bramerix.android.keyboard.ui;

import static com.bramerix.android.keyboard.addons.AddOnModelTest.install;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.graphics.Typeface;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;
import android.widget.TextView;
import com.bramerix.android.keyboard.R;
import com.bramerix.android.keyboard.ui.sticker.StickerTests.Host;
import com.bramerix.android.keyboard.utils.AppPreferences;
import com.bramerix.android.keyboard.utils.AppSettings;
import com.bramerix.android.keyboard.utils.FontManager;
import java.util.ArrayList;
import java.util.List;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The home screen's Fonts and Sound tabs. */
@RunWith(RobolectricTestRunner.class)
public class FontSoundTabsTest {
  private final Application app = RuntimeEnvironment.getApplication();

  @Before
  @After
  public void readEachTestsOwnSettings() {
    AppPreferences.preferences = null; // the reader keeps the preferences of the application it first saw
  }

  private static Host show(LazyFragment fragment) {
    Host.next = fragment;
    Host host = Robolectric.buildActivity(Host.class).setup().get();
    fragment.setUserVisibleHint(true); // the tab is selected
    shadowOf(Looper.getMainLooper()).idle();
    return host;
  }

  private static RecyclerView grid(LazyFragment fragment) {
    RecyclerView grid = fragment.rootView.findViewById(R.id.recycler_view);
    grid.measure(0, 0);
    grid.layout(0, 0, 1080, 4000);
    return grid;
  }

  private static List<String> names(RecyclerView grid) {
    List<String> names = new ArrayList<>();
    for (int i = 0; i < grid.getAdapter().getItemCount(); i++) {
      names.add(((TextView) grid.findViewHolderForAdapterPosition(i).itemView.findViewById(R.id.item_name)).getText().toString());
    }
    return names;
  }

  private static void tap(RecyclerView grid, int position) {
    grid.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.item_linear_layout_view).performClick();
    grid.measure(0, 0);
    grid.layout(0, 0, 1080, 4000);
  }

  private static int checkOf(RecyclerView grid, int position) {
    ImageView check = grid.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.item_checkbox);
    return shadowOf(check.getDrawable()).getCreatedFromResId();
  }

  @Test
  public void theFontTabListsTheShippedFontsAndATapStoresTheOneTheKeyboardDrawsWith() {
    FontListFragment fonts = new FontListFragment();
    Host host = show(fonts);
    RecyclerView grid = grid(fonts);
    assertEquals(List.of("Default", "Lobster-Regular", "Pacifico-Regular", "Rubik-Regular"), names(grid));
    TextView preview = grid.findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.item_capital_text);
    assertNotSame(Typeface.DEFAULT, preview.getTypeface());

    tap(grid, 2);
    assertEquals("Pacifico-Regular.ttf", AppSettings.getInstance().getString("current_font_style", null));
    assertEquals("cool_font_default", AppSettings.getInstance().getString("current_cool_font_style", null));
    assertEquals(1, host.resets);
    assertEquals(R.drawable.main_sounds_font_selected, checkOf(grid, 2));
    assertEquals(R.drawable.main_sounds_font_selected_no, checkOf(grid, 0));
    assertNotSame(Typeface.SERIF, FontManager.getStyleTypeface(app, Typeface.SERIF));

    // "Default" is stored under its own name and gives the keyboard its system font back
    tap(grid, 0);
    assertEquals("default_system_font", AppSettings.getInstance().getString("current_font_style", null));
    assertSame(Typeface.SERIF, FontManager.getStyleTypeface(app, Typeface.SERIF));
    assertEquals(R.drawable.main_sounds_font_selected, checkOf(grid, 0));
  }

  @Test
  public void theSoundTabListsTheBuiltInSoundsAndATapPlaysAndStoresIt() {
    SoundSettingFragment sounds = new SoundSettingFragment();
    Host host = show(sounds);
    RecyclerView grid = grid(sounds);
    assertEquals(List.of("Default", "Typewriter", "Piano", "OS X", "Water"), names(grid));

    tap(grid, 2);
    shadowOf(sounds.soundPool).notifyResourceLoaded(R.raw.piano, true);
    assertTrue(shadowOf(sounds.soundPool).wasResourcePlayed(R.raw.piano));
    assertEquals("Piano", AppSettings.getInstance().getString("current_sound_style", null));
    assertEquals(app.getPackageName(), AppSettings.getInstance().getString("current_sound_package", null));
    assertTrue(PreferenceManager.getDefaultSharedPreferences(app).getBoolean(app.getString(R.string.settings_key_sound_on), false));
    assertEquals(1, host.resets);
    assertEquals(R.drawable.main_sounds_font_selected, checkOf(grid, 2));

    // the next tap plays its own sample
    tap(grid, 4);
    shadowOf(sounds.soundPool).notifyResourceLoaded(R.raw.water_drop, true);
    assertTrue(shadowOf(sounds.soundPool).wasResourcePlayed(R.raw.water_drop));
    assertEquals("Water", AppSettings.getInstance().getString("current_sound_style", null));
  }

  @Test
  public void aThemeSoundIsKeptWhileItsThemeIsInstalledAndDroppedOnceItIsGone() {
    String neon = install(app.getPackageName() + ".theme.neon");
    AppSettings.getInstance().putString("current_sound_package", neon);
    show(new SoundSettingFragment());
    assertEquals(neon, AppSettings.getInstance().getString("current_sound_package", null));

    AppSettings.getInstance().putString("current_sound_package", app.getPackageName() + ".theme.removed");
    show(new SoundSettingFragment());
    assertEquals(app.getPackageName(), AppSettings.getInstance().getString("current_sound_package", null));
  }

  @Test
  public void theSoundTabShownAgainReadsItsThemeAgainWithItsSpacingOnce() {
    SoundSettingFragment sounds = new SoundSettingFragment();
    show(sounds);
    AppSettings.getInstance().putString("current_sound_package", app.getPackageName() + ".theme.removed");
    sounds.setUserVisibleHint(false); // another tab, then back
    sounds.setUserVisibleHint(true);
    assertEquals(app.getPackageName(), AppSettings.getInstance().getString("current_sound_package", null));
    assertEquals(1, grid(sounds).getItemDecorationCount());
  }
}
