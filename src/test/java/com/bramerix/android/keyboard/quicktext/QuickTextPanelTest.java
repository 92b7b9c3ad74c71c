package com.bramerix.android.keyboard.quicktext;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.preference.PreferenceManager;
import android.support.v4.content.FileProvider;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;
import com.android.inputmethod.latin.LatinIME;
import com.bramerix.android.keyboard.R;
import com.bramerix.android.keyboard.quicktext.items.QuickTextPagerAdapter;
import com.bramerix.android.keyboard.quicktext.items.QuickTextSource;
import com.bramerix.android.keyboard.quicktext.kaomoji.KaomojiPagerAdapter;
import com.bramerix.android.keyboard.quicktext.sticker.StickerAdapter;
import com.bramerix.android.keyboard.quicktext.sticker.StickerFiles;
import com.bramerix.android.keyboard.ui.sticker.StickerAddActivity;
import com.bramerix.android.keyboard.utils.AppPreferences;
import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** The keyboard service with an editor bound, and its quick-text panel. */
@RunWith(RobolectricTestRunner.class)
public class QuickTextPanelTest {
  private static final String CHAT = "com.example.chat";
  private KeyboardOnScreen screen;
  private LatinIME ime;
  private EditText editor;
  private View inputView;

  @Before
  public void bindEditor() {
    screen = new KeyboardOnScreen();
    editor = screen.editor;
    ime = screen.ime;
    inputView = screen.inputView;
    startInput(CHAT);
  }

  @After
  public void forgetFileProviderFolders() {
    KeyboardOnScreen.forgetFileProviderFolders();
  }

  private EditorInfo startInput(String packageName) {
    EditorInfo info = screen.startInput(packageName);
    idle();
    return info;
  }

  private static void idle() {
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
  }

  private View panel() {
    return inputView.findViewById(R.id.quick_text_panel);
  }

  /** Opens the panel with the emoji key, on the tab another screen asked for. */
  private void openPanel(int tab) {
    AppPreferences.setQuickTextShowItemPos(tab);
    ime.onCodeInput(LatinIME.CODE_EMOJI, -1, -1, false);
    idle();
  }

  /** The sub pager of the panel whose adapter is of the type. */
  private ViewPager pager(Class<?> adapterType) {
    List<ViewPager> pagers = new ArrayList<>();
    collect(panel(), ViewPager.class, pagers);
    for (ViewPager pager : pagers) {
      if (adapterType.isInstance(pager.getAdapter())) return pager;
    }
    throw new AssertionError("no page with " + adapterType);
  }

  private static <T> void collect(View view, Class<T> type, List<T> found) {
    if (type.isInstance(view)) found.add(type.cast(view));
    if (view instanceof ViewGroup) {
      for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) collect(((ViewGroup) view).getChildAt(i), type, found);
    }
  }

  /** The item at the position on the page the pager shows. */
  private static View item(ViewPager pager, int position) {
    Object adapter = pager.getAdapter();
    int page = pager.getCurrentItem();
    View list = adapter instanceof QuickTextPagerAdapter ? ((QuickTextPagerAdapter) adapter).mRecyclerViews[page]
        : adapter instanceof KaomojiPagerAdapter ? ((KaomojiPagerAdapter) adapter).pageViews[page]
        : ((StickerAdapter) adapter).views[page];
    return ((RecyclerView) list).findViewHolderForAdapterPosition(position).itemView;
  }

  @Test
  public void emojiTapLandsInTheEditorAndInHistory() {
    openPanel(0);
    assertEquals(View.VISIBLE, panel().getVisibility());
    ViewPager emoji = pager(QuickTextPagerAdapter.class);
    assertEquals("the first emoji page while the history is empty", 1, emoji.getCurrentItem());

    View smiley = item(emoji, 0);
    String text = ((TextView) smiley).getText().toString();
    smiley.performClick();

    assertEquals(text, editor.getText().toString());
    QuickTextSource history = new QuickTextSource(PreferenceManager.getDefaultSharedPreferences(ime));
    assertEquals(text, history.getEntries().get(0).key);
    ime.onCodeInput(LatinIME.CODE_ALPHA_FROM_EMOJI, -1, -1, false);
    openPanel(0);
    assertEquals(text, ((QuickTextPagerAdapter) pager(QuickTextPagerAdapter.class).getAdapter()).mItemsList.get(0).get(0).text);
  }

  @Test
  public void kaomojiTapLandsInTheEditorAndShowsInRecents() {
    openPanel(3);
    ViewPager kaomoji = pager(KaomojiPagerAdapter.class);
    assertEquals("Happy", kaomoji.getAdapter().getPageTitle(kaomoji.getCurrentItem()));
    item(kaomoji, 1).performClick();
    assertEquals("(◕‿◕)", editor.getText().toString());

    ime.onCodeInput(LatinIME.CODE_ALPHA_FROM_EMOJI, -1, -1, false);
    openPanel(3);
    KaomojiPagerAdapter reopened = (KaomojiPagerAdapter) pager(KaomojiPagerAdapter.class).getAdapter();
    assertEquals(ime.getString(R.string.vivi_recent_record), reopened.getPageTitle(0));
    assertEquals("(◕‿◕)", reopened.categories.get(0).items.get(0));
  }

  private static File png(File dir, String name) throws Exception {
    dir.mkdirs();
    File file = new File(dir, name);
    try (FileOutputStream out = new FileOutputStream(file)) {
      Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
    }
    return file;
  }

  /** Opens the sticker tab on the newest pack and taps its first sticker. */
  private void tapSticker() {
    AppPreferences.setStickerShowPos(1);
    openPanel(1);
    item(pager(StickerAdapter.class), 0).findViewById(R.id.sticker_image).performClick();
    idle();
  }

  @Test
  public void stickerTapReachesTheEditorByThePathItAllows() throws Exception {
    File pack = new File(StickerFiles.getUserDir(), "cats");
    png(pack, "icon.png");
    png(pack, "cat.png");
    ComponentName share = screen.installShareScreen(CHAT);

    // an editor that takes images gets the sticker through commitContent and the FileProvider
    List<Uri> received = new ArrayList<>();
    editor.setOnReceiveContentListener(new String[] {"image/*"}, (view, payload) -> {
      received.add(payload.getClip().getItemAt(0).getUri());
      return null;
    });
    startInput(CHAT);
    tapSticker();
    assertEquals(1, received.size());
    assertEquals(ime.getString(R.string.file_authority), received.get(0).getAuthority());

    // one that doesn't: the sticker is sent to the editor app's own share screen
    editor.setOnReceiveContentListener(null, null);
    ime.onCodeInput(LatinIME.CODE_ALPHA_FROM_EMOJI, -1, -1, false);
    startInput(CHAT);
    tapSticker();
    Intent sent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    assertEquals(share, sent.getComponent());
    assertEquals(Intent.ACTION_SEND, sent.getAction());

    // an app that can't be sent images: the toast
    ime.onCodeInput(LatinIME.CODE_ALPHA_FROM_EMOJI, -1, -1, false);
    startInput("com.example.notes");
    tapSticker();
    assertEquals(ime.getString(R.string.the_app_dose_not_support_strickers), ShadowToast.getTextOfLatestToast());
  }

  @Test
  public void addCellAndStoreKeyOpenTheirScreens() {
    openPanel(1); // the custom stickers: none yet, only the add cell
    item(pager(StickerAdapter.class), 0).findViewById(R.id.sticker_image).performClick();
    Intent add = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    assertEquals(StickerAddActivity.class.getName(), add.getComponent().getClassName());

    panel().findViewById(R.id.sticker_tab_add_app_compat_image_view).performClick();
    Intent store = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    assertEquals("com.bramerix.android.keyboard.ui.KeyboardMainActivity", store.getComponent().getClassName());
    assertEquals(0, store.getIntExtra("laucher_item", -1));
  }

  @Test
  public void backspaceDeletesOnceATapAndRepeatsWhileHeld() {
    editor.setText("abcdefghij");
    editor.setSelection(10);
    openPanel(0);
    View backspace = panel().findViewById(R.id.quick_keys_popup_backspace);
    backspace.performClick();
    assertEquals("abcdefghi", editor.getText().toString());

    long now = SystemClock.uptimeMillis();
    backspace.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 0, 0, 0));
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(650)); // after 400 ms, every 100 ms
    assertEquals("abcdef", editor.getText().toString());
    backspace.dispatchTouchEvent(MotionEvent.obtain(now, now + 650, MotionEvent.ACTION_CANCEL, 0, 0, 0));
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
    assertEquals("abcdef", editor.getText().toString());

    editor.setSelection(1, 3); // a selection goes at once
    backspace.performClick();
    assertEquals("adef", editor.getText().toString());
  }

  @Test
  public void closeReturnsToTheLetters() {
    openPanel(0);
    View close = panel().findViewById(R.id.quick_keys_popup_close);
    assertEquals("ABC", ((TextView) close).getText().toString());
    close.performClick();
    assertEquals(View.GONE, panel().getVisibility());
    assertEquals(View.VISIBLE, inputView.findViewById(R.id.keyboard_keys).getVisibility());
    ime.onKey('a', null);
    assertEquals("a", editor.getText().toString());
  }

  @Test
  public void theKeysAreDrawnInTheChosenFont() {
    AppPreferences.setFontStyle("Lobster-Regular.ttf"); // as the Fonts tab stores it
    startInput(CHAT);
    LatinIME.KeysView keys = inputView.findViewById(R.id.keyboard_keys);
    assertSame(Typeface.createFromAsset(ime.getAssets(), "fonts/Lobster-Regular.ttf"), keys.labelPaint.getTypeface());
    AppPreferences.setFontStyle("default_system_font");
    startInput(CHAT);
    assertSame(Typeface.DEFAULT, keys.labelPaint.getTypeface());
  }

  @Test
  public void enterRunsTheEditorActionOrBreaksTheLine() {
    List<Integer> actions = new ArrayList<>();
    editor.setSingleLine();
    editor.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
    editor.setOnEditorActionListener((view, action, event) -> actions.add(action));
    startInput(CHAT);
    ime.onCodeInput(LatinIME.CODE_ENTER, -2, -2, false);
    idle();
    assertEquals(1, actions.size());

    editor.setImeOptions(EditorInfo.IME_ACTION_SEARCH | EditorInfo.IME_FLAG_NO_ENTER_ACTION);
    editor.setSingleLine(false);
    startInput(CHAT);
    ime.onCodeInput(LatinIME.CODE_ENTER, -2, -2, false);
    assertEquals("\n", editor.getText().toString());
    assertEquals(1, actions.size());
  }
}
