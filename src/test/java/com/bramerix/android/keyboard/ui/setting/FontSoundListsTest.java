package com.bramerix.android.keyboard.ui.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.media.SoundPool;
import android.os.Looper;
import android.provider.Settings;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.inputmethod.InputMethodInfo;
import android.view.inputmethod.InputMethodManager;
import com.bramerix.android.keyboard.R;
import com.bramerix.android.keyboard.utils.AppPreferences;
import com.bramerix.android.keyboard.utils.AppSettings;
import java.util.List;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

/** The font and sound lists of the settings. */
@RunWith(RobolectricTestRunner.class)
public class FontSoundListsTest {
  private final Application app = RuntimeEnvironment.getApplication();
  private final InputMethodManager imm = app.getSystemService(InputMethodManager.class);

  @Before
  public void theKeyboardIsEnabledAndChosen() {
    String ime = "com.android.inputmethod.latin.LatinIME";
    shadowOf(imm).setEnabledInputMethodInfoList(List.of(new InputMethodInfo(app.getPackageName(), ime, "keyboard", null)));
    Settings.Secure.putString(app.getContentResolver(), Settings.Secure.DEFAULT_INPUT_METHOD, app.getPackageName() + "/" + ime);
    AppPreferences.preferences = null; // the reader keeps the preferences of the application it first saw
  }

  @After
  public void unbindThePreferenceReader() {
    AppPreferences.preferences = null;
  }

  private static RecyclerView grid(android.app.Activity activity) {
    shadowOf(Looper.getMainLooper()).idle();
    // Robolectric's activity reports as its focus the view a test names, not the window's
    shadowOf(activity).setCurrentFocus(activity.findViewById(R.id.item_edit_text));
    RecyclerView grid = activity.findViewById(R.id.recycler_view);
    grid.measure(0, 0);
    grid.layout(0, 0, 1080, 4000);
    return grid;
  }

  private static void tap(RecyclerView grid, int position) {
    View item = grid.findViewHolderForAdapterPosition(position).itemView;
    assertTrue(item.getLayoutParams().height > 0);
    item.performClick();
  }

  @Test
  public void aTappedFontIsStoredAndTheKeyboardShowsToTryIt() {
    SettingFontListActivity activity = Robolectric.buildActivity(SettingFontListActivity.class).setup().get();
    RecyclerView grid = grid(activity);
    assertEquals(4, grid.getAdapter().getItemCount());

    tap(grid, 1);
    assertEquals("Lobster-Regular.ttf", AppSettings.getInstance().getString("current_font_style", null));
    assertTrue(activity.findViewById(R.id.item_edit_text).isFocused());
    assertTrue(shadowOf(imm).isSoftInputVisible());
    assertEquals(View.GONE, activity.findViewById(R.id.show_keyboard).getVisibility());

    // the keyboard hides (the window grows back): the button is back and shows it again
    View content = activity.findViewById(android.R.id.content);
    int width = content.getWidth();
    int height = content.getHeight();
    content.layout(0, 0, width, height / 2);
    content.getViewTreeObserver().dispatchOnGlobalLayout();
    content.layout(0, 0, width, height);
    content.getViewTreeObserver().dispatchOnGlobalLayout();
    imm.hideSoftInputFromWindow(null, 0);
    assertEquals(View.VISIBLE, activity.findViewById(R.id.show_keyboard).getVisibility());
    activity.findViewById(R.id.show_keyboard).performClick();
    assertTrue(shadowOf(imm).isSoftInputVisible());
  }

  @Test
  public void aTappedSoundIsPlayedAndStored() {
    SettingSoundsListActivity activity = Robolectric.buildActivity(SettingSoundsListActivity.class).setup().get();
    RecyclerView grid = grid(activity);
    assertEquals(5, grid.getAdapter().getItemCount());

    tap(grid, 1);
    SoundPool soundPool = ReflectionHelpers.getField(activity, "soundPool");
    shadowOf(soundPool).notifyResourceLoaded(R.raw.type_writer, true);
    assertTrue(shadowOf(soundPool).wasResourcePlayed(R.raw.type_writer));
    assertEquals("Typewriter", AppSettings.getInstance().getString("current_sound_style", null));
    assertEquals(app.getPackageName(), AppSettings.getInstance().getString("current_sound_package", null));
    assertTrue(shadowOf(imm).isSoftInputVisible());
  }
}
