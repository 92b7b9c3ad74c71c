package com.bramerix.android.keyboard.setting;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.inputmethodservice.Keyboard;
import android.inputmethodservice.KeyboardView;
import android.os.Looper;
import android.os.SystemClock;
import android.preference.PreferenceManager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.SeekBar;
import android.widget.TextView;
import com.android.inputmethod.latin.LatinIME;
import com.bramerix.android.keyboard.R;
import com.bramerix.android.keyboard.quicktext.KeyboardOnScreen;
import com.bramerix.android.keyboard.setting.clean.BoostResultActivity;
import com.bramerix.android.keyboard.setting.clean.BoostResultOkActivity;
import com.bramerix.android.keyboard.utils.AppPreferences;
import com.bramerix.android.keyboard.utils.AppSettings;
import com.bramerix.android.keyboard.view.OptionSelectorView;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

/** The keyboard's setting panel (its settings key) with an editor bound: the grid, the selector and the clipboard page. */
@RunWith(RobolectricTestRunner.class)
public class SettingPanelTest {
  private LatinIME ime;
  private EditText editor;
  private View inputView;
  private SettingPageViewContainer container;

  @Before
  @After
  public void unbindThePreferenceStore() {
    // the store keeps the preferences of the application it first saw
    AppPreferences.preferences = null;
    ReflectionHelpers.setStaticField(AppPreferences.class, "preferencesEditor", null);
  }

  @Before
  public void bindEditor() {
    KeyboardOnScreen screen = new KeyboardOnScreen();
    editor = screen.editor;
    ime = screen.ime;
    inputView = screen.inputView;
    screen.controller.windowFocusChanged(true); // the window takes the keys the keyboard sends
    editor.requestFocus();
    screen.startInput(null);
    container = inputView.findViewById(R.id.setting_panel);
    ime.onCodeInput(LatinIME.CODE_SETTINGS, -1, -1, false);
    idle();
  }

  private static void idle() {
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
  }

  /** Taps the grid item with the title. */
  private void tapItem(int title) {
    RecyclerView grid = container.findViewById(R.id.setting_page_content);
    String text = ime.getString(title);
    for (int i = 0; i < grid.getChildCount(); i++) {
      View item = grid.getChildAt(i);
      if (text.equals(((TextView) item.findViewById(R.id.setting_name)).getText().toString())) {
        item.performClick();
        idle();
        return;
      }
    }
    throw new AssertionError("no item " + text);
  }

  private Class<?> startedScreen() throws ClassNotFoundException {
    return Class.forName(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());
  }

  @Test
  public void togglesFlipTheKeysTheKeyboardReads() {
    assertEquals(View.VISIBLE, container.getVisibility());
    SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(ime);
    tapItem(R.string.vivi_setting_item_sound);
    assertEquals("sound starts off and turns on", true, prefs.getBoolean("sound_on", false));
    tapItem(R.string.vivi_setting_item_vibrate);
    assertEquals("vibration starts on and turns off", false, prefs.getBoolean("vibrate_on", true));
    tapItem(R.string.vivi_setting_item_correct);
    tapItem(R.string.vivi_setting_item_correct);
    assertEquals(true, prefs.getBoolean(ime.getString(R.string.settings_key_quick_fix), false));
  }

  @Test
  public void textSizeBarResizesTheLabelsAndItsResetPutsThemBack() {
    LatinIME.KeysView keys = inputView.findViewById(R.id.keyboard_keys);
    float size = keys.labelPaint.getTextSize();
    tapItem(R.string.vivi_setting_item_text_size);
    assertEquals(View.VISIBLE, keys.getVisibility());
    SeekBar bar = inputView.findViewById(R.id.scale_bar);
    assertEquals(View.VISIBLE, ((View) bar.getParent()).getVisibility());
    bar.setProgress(150);
    assertEquals(size * 1.25f, keys.labelPaint.getTextSize(), 0.01f);
    ime.onStartInputView(new EditorInfo(), false); // the stored factor is read again
    assertEquals(size * 1.25f, keys.labelPaint.getTextSize(), 0.01f);

    inputView.findViewById(R.id.scale_reset).performClick();
    assertEquals(1f, AppPreferences.getTextSizeFactor(LatinIME.TEXT_SIZE_LABEL), 0f);
    assertEquals(size, keys.labelPaint.getTextSize(), 0.01f);
  }

  @Test
  public void boostOpensTheScreenByTheLastBoostTime() throws Exception {
    AppSettings.getInstance().putLong("last_boost_time", 0L);
    tapItem(R.string.icon_setting_boost);
    assertEquals(BoostResultActivity.class, startedScreen());
    tapItem(R.string.icon_setting_boost);
    assertEquals("boosted under 5 minutes ago", BoostResultOkActivity.class, startedScreen());
  }

  private void tapSector(OptionSelectorView pad, float x, float y) {
    long now = SystemClock.uptimeMillis();
    pad.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
    pad.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, x, y, 0));
    idle();
  }

  @Test
  public void selectorKeyOpensThePageThatMovesTheCursorCopiesAndPastes() {
    ime.onCodeInput(LatinIME.CODE_SETTINGS, -1, -1, false); // back to the letters
    for (Keyboard.Key key : ((KeyboardView) inputView.findViewById(R.id.keyboard_keys)).getKeyboard().getKeys()) {
      if (key.codes[0] == LatinIME.CODE_SELECTOR) ime.onKey(key.codes[0], key.codes);
    }
    idle();
    assertEquals(View.VISIBLE, container.getVisibility());
    editor.setText("hello");
    editor.setSelection(5);
    OptionSelectorView pad = container.findViewById(R.id.option_selector);
    pad.layout(0, 0, 300, 300);
    tapSector(pad, 20, 150);
    assertEquals("left moves the cursor back", 4, editor.getSelectionStart());

    container.findViewById(R.id.ll_select_all).performClick();
    container.findViewById(R.id.ll_copy).performClick();
    idle();
    ClipboardManager clipboard = (ClipboardManager) ime.getSystemService(Context.CLIPBOARD_SERVICE);
    assertEquals("hello", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
    assertEquals("the copy is saved for the clipboard page", "hello", AppPreferences.getStringList("current_encryption_clipboard").get(0));

    container.findViewById(R.id.ll_paste).performClick();
    idle();
    assertEquals("hellohello", editor.getText().toString());
    assertEquals("the paste closes the panel", View.GONE, container.getVisibility());
  }

  @Test
  public void clipboardPagePastesAndDeletesAnEntry() {
    PreferenceManager.getDefaultSharedPreferences(ime).edit().putBoolean("clipboard_first_show", false).apply();
    AppPreferences.saveClipboardList(new ArrayList<>(Arrays.asList("first clip", "second clip")));
    container.onShow(ime, -10017);
    idle();
    RecyclerView list = container.detailView.findViewById(R.id.setting_page_content);
    View clip = list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.item_clipboard_group_content);
    assertEquals("the clip's text stays on a clear background", Color.TRANSPARENT,
        ((GradientDrawable) clip.getBackground()).getColor().getDefaultColor());
    clip.performClick();
    assertEquals("second clip", editor.getText().toString());

    list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.item_delete).performClick();
    idle();
    assertEquals(Arrays.asList("second clip"), AppPreferences.getStringList("current_encryption_clipboard"));
    assertEquals(1, list.getAdapter().getItemCount());
  }

  @Test
  public void clipboardPageShowsAListStoredAsPlainJson() {
    PreferenceManager.getDefaultSharedPreferences(ime).edit().putBoolean("clipboard_first_show", false)
        .putString("current_encryption_clipboard", "[\"first clip\",\"second clip\"]").apply();
    container.onShow(ime, -10017);
    idle();
    RecyclerView list = container.detailView.findViewById(R.id.setting_page_content);
    assertEquals(2, list.getAdapter().getItemCount());
  }
}
