package com.bramerix.android.keyboard.quicktext.gif;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import com.android.inputmethod.latin.LatinIME;
import com.bramerix.android.keyboard.R;
import com.bramerix.android.keyboard.host.ContentServer;
import com.bramerix.android.keyboard.quicktext.KeyboardOnScreen;
import com.bramerix.android.keyboard.utils.AppPreferences;
import java.time.Duration;
import java.util.Arrays;
import java.util.function.BooleanSupplier;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** The GIF page of the quick-text panel over the Giphy stand-in of the content server. */
@RunWith(RobolectricTestRunner.class)
public class GifPageTest {
  @org.junit.After
  public void forgetFileProviderFolders() {
    KeyboardOnScreen.forgetFileProviderFolders();
  }

  private static final String CHAT = "com.example.chat";
  private static final String MEDIA = "https://media.giphy.com/media/";
  private KeyboardOnScreen screen;
  private LatinIME ime;
  private EditText editor;
  private View inputView;

  @BeforeClass
  public static void startServer() throws Exception {
    ContentServer.start();
  }

  @AfterClass
  public static void stopServer() {
    ContentServer.stop();
  }

  @Before
  public void bindEditor() throws Exception {
    KeyboardOnScreen.forgetFileProviderFolders();
    screen = new KeyboardOnScreen();
    editor = screen.editor;
    ime = screen.ime;
    inputView = screen.inputView;
  }

  private void openGifs(String packageName) {
    screen.startInput(packageName);
    AppPreferences.setQuickTextShowItemPos(2);
    ime.onCodeInput(LatinIME.CODE_EMOJI, -1, -1, false);
    idleUntil(() -> true);
  }

  /** Runs the main looper (where the API, Glide and the send post) until the condition holds. */
  private static void idleUntil(BooleanSupplier condition) {
    for (int i = 0; i < 500; i++) {
      shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
      if (condition.getAsBoolean()) return;
      try {
        Thread.sleep(20);
      } catch (InterruptedException e) {
        throw new AssertionError(e);
      }
    }
    throw new AssertionError("timed out");
  }

  private ViewPager gifPager() {
    return find(inputView);
  }

  private static ViewPager find(View view) {
    if (view instanceof ViewPager && ((ViewPager) view).getAdapter() instanceof GifAdapter) return (ViewPager) view;
    if (view instanceof ViewGroup) {
      for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
        ViewPager found = find(((ViewGroup) view).getChildAt(i));
        if (found != null) return found;
      }
    }
    return null;
  }

  /** The grid of the tab the GIF pager shows, once it has loaded. */
  private RecyclerView shownGrid() {
    ViewPager pager = gifPager();
    RecyclerView grid = (RecyclerView) ((GifAdapter) pager.getAdapter()).gifViews[pager.getCurrentItem()];
    idleUntil(() -> grid.getAdapter().getItemCount() > 0);
    return grid;
  }

  private void tapFirstGif(RecyclerView grid) {
    idleUntil(() -> grid.findViewHolderForAdapterPosition(0) != null);
    grid.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.sticker_image).performClick();
  }

  @Test
  public void trendingTabFillsAndATagTabSearches() {
    openGifs(CHAT);
    assertEquals(0, gifPager().getCurrentItem()); // no recents yet: "Trending" comes first
    assertEquals(Arrays.asList(MEDIA + "dance.gif", MEDIA + "thank-you.gif", MEDIA + "wow.gif"),
        ((GifPanel) shownGrid().getAdapter()).gifUrls);

    gifPager().setCurrentItem(2); // "thank you"
    assertEquals(Arrays.asList(MEDIA + "thank-you.gif"), ((GifPanel) shownGrid().getAdapter()).gifUrls);
    assertTrue(ContentServer.requests.stream().anyMatch(r -> r.startsWith("api.giphy.com/v1/gifs/search")
        && r.contains("q=thank")));
  }

  @Test
  public void theSearchButtonTypesAQueryWhoseGifsOpenFirst() {
    openGifs(CHAT);
    gifPager().setCurrentItem(3);
    inputView.findViewById(R.id.gif_search).performClick();
    for (char key : "thanks".toCharArray()) ime.onKey(key, null);
    ime.onKey(LatinIME.CODE_DELETE, null);
    ime.onKey(LatinIME.CODE_ENTER, null);
    idleUntil(() -> true);
    assertEquals("the keys went to the query", "", editor.getText().toString());
    assertEquals("thank", gifPager().getAdapter().getPageTitle(0));
    assertEquals(0, gifPager().getCurrentItem());
    assertEquals(Arrays.asList(MEDIA + "thank-you.gif"), ((GifPanel) shownGrid().getAdapter()).gifUrls);

    gifPager().setCurrentItem(3);
    GifAdapter shown = (GifAdapter) gifPager().getAdapter();
    inputView.findViewById(R.id.gif_search).performClick();
    ime.onKey(LatinIME.CODE_ENTER, null);
    assertEquals(View.VISIBLE, inputView.findViewById(R.id.quick_text_panel).getVisibility());
    assertSame("an empty query leaves the page as it was", shown, gifPager().getAdapter());
    assertEquals(3, gifPager().getCurrentItem());
  }

  @Test
  public void sendingOffersTheGifToTheEditorsAppAndRecordsIt() throws Exception {
    ComponentName share = screen.installShareScreen(CHAT);
    openGifs(CHAT);
    tapFirstGif(shownGrid());

    idleUntil(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
    Intent chooser = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    Intent sent = (Intent) chooser.getParcelableArrayExtra(Intent.EXTRA_INITIAL_INTENTS)[0];
    assertEquals(share, sent.getComponent());
    assertEquals("image/gif", sent.getType());
    assertEquals(ime.getString(R.string.file_authority), ((Uri) sent.getParcelableExtra(Intent.EXTRA_STREAM)).getAuthority());
    assertEquals(Arrays.asList(MEDIA + "dance.gif"),
        new GifHistory(PreferenceManager.getDefaultSharedPreferences(ime)).getHistory());

    // the panel opened again starts on the recents
    ime.onCodeInput(LatinIME.CODE_ALPHA_FROM_EMOJI, -1, -1, false);
    openGifs(CHAT);
    assertEquals(ime.getString(R.string.vivi_recent_record), gifPager().getAdapter().getPageTitle(0));
  }

  @Test
  public void anEditorThatCantTakeItGetsTheLinkOrAToast() {
    openGifs("com.example.notes"); // no share screen for images
    tapFirstGif(shownGrid());
    idleUntil(() -> editor.getText().length() > 0);
    assertEquals("Share Gif: " + MEDIA + "dance.gif", editor.getText().toString());

    // a search field takes no link: the toast
    editor.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
    ime.onCodeInput(LatinIME.CODE_ALPHA_FROM_EMOJI, -1, -1, false);
    openGifs("com.example.notes");
    gifPager().setCurrentItem(1); // Trending, after the recents
    tapFirstGif(shownGrid());
    idleUntil(() -> ShadowToast.getLatestToast() != null);
    assertEquals(ime.getString(R.string.gif_share_fail), ShadowToast.getTextOfLatestToast());
  }
}
