package com.bramerix.android.keyboard.ui.emoji;

import static com.bramerix.android.keyboard.addons.AddOnModelTest.install;
import static com.bramerix.android.keyboard.ui.sticker.StickerTests.host;
import static com.bramerix.android.keyboard.ui.sticker.StickerTests.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;
import com.bramerix.android.keyboard.AnyApplication;
import com.bramerix.android.keyboard.R;
import com.bramerix.android.keyboard.host.ContentServer;
import com.bramerix.android.keyboard.utils.AppSettings;
import com.bramerix.android.keyboard.utils.StringCacheFiles;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class EmojiTest {
  static final String CATS = "com.bramerix.android.keyboard.emoji.cats";
  static final String ROBOTS = "com.bramerix.android.keyboard.emoji.robots";
  static final String HEARTS = "com.bramerix.android.keyboard.theme.hearts";

  @BeforeClass public static void startServer() throws Exception { ContentServer.start(); }
  @AfterClass public static void stopServer() { ContentServer.stop(); }

  static EmojiFragment openStore() {
    EmojiFragment fragment = host(new EmojiFragment());
    fragment.setUserVisibleHint(true);
    return fragment;
  }

  static List<String> packages(EmojiFragment fragment) {
    List<String> out = new ArrayList<>();
    fragment.adapter.items.forEach(c -> out.add(c.info.key));
    return out;
  }

  static View cell(RecyclerView list, int position, int id) {
    return list.findViewHolderForAdapterPosition(position).itemView.findViewById(id);
  }

  /** Taps a cell's picture: the sheet opens, and once its preview is in, its button. */
  static void tapSheetButton(EmojiFragment fragment, int position, String label) throws Exception {
    cell(fragment.recyclerView, position, R.id.keyboard_main_item_image).performClick();
    TextView button = ShadowDialog.getLatestDialog().findViewById(R.id.download_for_free);
    waitFor("preview loaded, button shown", () -> button.getVisibility() == View.VISIBLE);
    assertEquals(label, button.getText().toString());
    button.performClick();
  }

  static void assertStorePageOpened(String packageName) {
    Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    assertEquals(Intent.ACTION_VIEW, intent.getAction());
    assertEquals("https://play.google.com/store/apps/details?id=" + packageName, intent.getDataString());
    assertEquals("com.android.vending", intent.getPackage());
  }

  @Test
  public void storeListAppliesAnInstalledPackageAndOpensTheStorePageOfOthers() throws Exception {
    install(CATS);
    EmojiFragment fragment = openStore();
    waitFor("list shown", () -> fragment.adapter.getItemCount() == 3);
    assertEquals(List.of(CATS, ROBOTS, HEARTS), packages(fragment));
    assertTrue(StringCacheFiles.getCachedText("main_emoji_list_cache_file_name.json").contains(HEARTS));
    // the download icon shows on the thumbnails of packages that are not installed
    waitFor("thumbnails in", () -> cell(fragment.recyclerView, 1, R.id.download_icon).getVisibility() == View.VISIBLE);
    assertEquals(View.GONE, cell(fragment.recyclerView, 0, R.id.download_icon).getVisibility());

    tapSheetButton(fragment, 0, "Apply");
    assertEquals(CATS, AnyApplication.getEmojiManager(fragment.getActivity()).getSelectedPackage());
    assertEquals("Applied successfully", ShadowToast.getTextOfLatestToast());
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100));
    assertTrue(AppSettings.getInstance().getLong("emoji_show", 0) > 0);
    assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());

    tapSheetButton(fragment, 1, "Download for free");
    assertStorePageOpened(ROBOTS);
    cell(fragment.recyclerView, 2, R.id.download_icon).performClick();
    assertStorePageOpened(HEARTS);
  }

  @Test
  public void serverDownShowsTheShippedListThenTheCachedOne() throws Exception {
    ContentServer.stop();
    try {
      EmojiFragment firstStart = openStore();
      waitFor("shipped list shown", () -> firstStart.adapter.getItemCount() == 2);
      assertEquals(List.of(CATS, ROBOTS), packages(firstStart));
    } finally {
      ContentServer.start();
    }
    EmojiFragment online = openStore();
    waitFor("server's list shown", () -> online.adapter.getItemCount() == 3);
    ContentServer.stop();
    try {
      EmojiFragment offline = openStore();
      waitFor("cached list shown", () -> offline.adapter.getItemCount() == 3);
      assertEquals(List.of(CATS, ROBOTS, HEARTS), packages(offline));
      waitFor("cached list's cells shown", () -> offline.recyclerView.findViewHolderForAdapterPosition(2) != null);
    } finally {
      ContentServer.start();
    }
  }

  @Test
  public void anErrorStatusShowsTheShippedList() throws Exception {
    ContentServer.Route emojis = ContentServer.route("www.keyboard.example/api/v1/emojis",
        (path, q) -> new ContentServer.Reply(503, "text/plain", "busy".getBytes()));
    try {
      EmojiFragment fragment = openStore();
      waitFor("shipped list shown", () -> fragment.adapter.getItemCount() == 2);
      assertEquals(List.of(CATS, ROBOTS), packages(fragment));
    } finally {
      ContentServer.route("www.keyboard.example/api/v1/emojis", emojis);
    }
  }

  @Test
  public void localPacksListTheAppThenInstalledPacksAndATapSelectsOne() throws Exception {
    install(ROBOTS);
    install(CATS);
    install(HEARTS); // a theme package: not an emoji pack
    Application app = RuntimeEnvironment.getApplication();
    EmojiPackageFragment fragment = host(new EmojiPackageFragment());
    assertEquals(List.of(app.getPackageName(), CATS, ROBOTS), fragment.adapter.items);
    RecyclerView list = fragment.getView().findViewById(R.id.recycler_view);
    assertEquals(View.VISIBLE, cell(list, 0, R.id.item_emoji_checkbox).getVisibility());

    cell(list, 2, R.id.item_emoji_preview).performClick();
    assertEquals(ROBOTS, AnyApplication.getEmojiManager(app).getSelectedPackage());
    assertEquals("Applied successfully", ShadowToast.getTextOfLatestToast());
    shadowOf(Looper.getMainLooper()).idle();
    assertEquals(View.GONE, cell(list, 0, R.id.item_emoji_checkbox).getVisibility());
    assertEquals(View.VISIBLE, cell(list, 2, R.id.item_emoji_checkbox).getVisibility());
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100));
    assertEquals(1, AppSettings.getInstance().getInt("quick_text_show_item_pos", 0));
    assertTrue(AppSettings.getInstance().getLong("emoji_show", 0) > 0);

    cell(list, 2, R.id.item_emoji_preview).performClick(); // already selected: no second toast
    assertEquals(1, ShadowToast.shownToastCount());
  }
}
