package com.bramerix.android.keyboard.ui.sticker;

import static com.bramerix.android.keyboard.ui.sticker.StickerTests.pull;
import static com.bramerix.android.keyboard.ui.sticker.StickerTests.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import com.bramerix.android.keyboard.R;
import com.bramerix.android.keyboard.host.ContentServer;
import com.bramerix.android.keyboard.utils.FileUtils;
import com.bramerix.android.keyboard.utils.StringCacheFiles;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

@RunWith(RobolectricTestRunner.class)
public class StickerListTest {
  @BeforeClass public static void startServer() throws Exception { ContentServer.start(); }
  @AfterClass public static void stopServer() { ContentServer.stop(); }

  static StickerListFragment open() {
    StickerListFragment fragment = new StickerListFragment();
    StickerTests.Host.next = fragment;
    Robolectric.buildActivity(StickerTests.Host.class).setup();
    fragment.setUserVisibleHint(true);
    return fragment;
  }

  static List<Integer> levels(StickerListFragment fragment) {
    List<Integer> out = new ArrayList<>();
    for (StickerGroup g : fragment.adapter.items) {
      out.add(g.level == 4 ? g.sticker.getId() : -g.level);
    }
    return out;
  }

  @Test
  public void showsBannerAndRowsThenPagesOnPullUntilAnEmptyPage() throws Exception {
    StickerListFragment fragment = open();
    waitFor("page 1 shown", () -> fragment.adapter.getItemCount() > 0);
    // banner of the two status-3 packs, rows, the ad card at index 1 and the contributors tile at the end
    assertEquals(2, fragment.adapter.items.get(0).stickers.size());
    assertEquals(List.of(-1, 103, -6, 104, 105, 106, 107, 108, 109, 110, -5), levels(fragment));
    assertTrue(StringCacheFiles.getCachedText("main_sticker_list.json").contains("\"id\":110"));

    pull(fragment.refreshLayout);
    waitFor("page 2 appended", () -> fragment.adapter.getItemCount() == 14);
    assertEquals(List.of(111, -6, 112), levels(fragment).subList(11, 14));

    pull(fragment.refreshLayout); // page 3 is "[]": nothing more, and the next pull asks for page 3 again
    waitFor("page 3 asked", () -> ContentServer.requests.stream().anyMatch(r -> r.contains("stickers?page=3")));
    waitFor("spinner ends", () -> fragment.page == 2);
    assertEquals(14, fragment.adapter.getItemCount());
  }

  @Test
  public void aRefusedPageEndsTheSpinnerAndIsAskedAgainOnTheNextPull() throws Exception {
    StickerListFragment fragment = open();
    waitFor("page 1 shown", () -> fragment.adapter.getItemCount() == 11);
    String stickers = "www.stickerhub.example/api/v1/stickers";
    ContentServer.Route real = StickerTests.failPage(stickers, "2");
    try {
      pull(fragment.refreshLayout);
      waitFor("page 2 refused: back to page 1", () -> fragment.page == 1);
      Shadows.shadowOf(Looper.getMainLooper()).idle(); // what the failure posted runs
    } finally {
      ContentServer.route(stickers, real);
    }
    pull(fragment.refreshLayout);
    waitFor("page 2 appended", () -> fragment.adapter.getItemCount() == 14);
  }

  static ViewGroup adCard(StickerListFragment fragment) {
    return fragment.getView().findViewById(R.id.sticker_ad);
  }

  @Test
  public void aNewAdStaysWhenTheAdRowIsBoundAgain() throws Exception {
    StickerListFragment fragment = open();
    View first = new View(fragment.getContext());
    View second = new View(fragment.getContext());
    fragment.adListener.onAdViewReady(first); // before the list is there: it waits for the ad row
    waitFor("first ad shown", () -> adCard(fragment) != null && adCard(fragment).getChildAt(0) == first);
    fragment.adListener.onAdViewReady(second);
    pull(fragment.refreshLayout); // page 2 comes and the rows on screen are bound again
    waitFor("page 2 appended", () -> fragment.adapter.getItemCount() == 14);
    Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
    assertEquals(second, adCard(fragment).getChildAt(0));
  }

  @Test
  public void serverDownShowsTheShippedListThenTheCachedFirstPage() throws Exception {
    ContentServer.stop();
    try {
      StickerListFragment firstStart = open();
      waitFor("shipped list shown", () -> firstStart.adapter.getItemCount() == 5);
      assertEquals(List.of(-1, 103, -6, 104, -5), levels(firstStart));
    } finally {
      ContentServer.start();
    }
    StickerListFragment first = open();
    waitFor("page 1 shown", () -> first.adapter.getItemCount() == 11);
    ContentServer.stop();
    try {
      StickerListFragment offline = open();
      waitFor("cached page shown", () -> offline.adapter.getItemCount() == 11);
      assertEquals(levels(first), levels(offline));
    } finally {
      ContentServer.start();
    }
  }
}
