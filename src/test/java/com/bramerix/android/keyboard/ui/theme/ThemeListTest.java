package com.bramerix.android.keyboard.ui.theme;

import static com.bramerix.android.keyboard.ui.sticker.StickerTests.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import com.bramerix.android.keyboard.R;
import com.bramerix.android.keyboard.host.ContentServer;
import com.bramerix.android.keyboard.theme.ThemeCategory;
import com.bramerix.android.keyboard.ui.sticker.StickerTests;
import com.bramerix.android.keyboard.ui.sticker.StickerTests;
import com.bramerix.android.keyboard.utils.StringCacheFiles;
import java.util.ArrayList;
import java.util.List;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ThemeListTest {
  @BeforeClass public static void startServer() throws Exception { ContentServer.start(); }
  @AfterClass public static void stopServer() { ContentServer.stop(); }

  /** The theme tab in a host screen, shown to the user: it loads its first page. */
  static ThemeListFragment open() throws InterruptedException {
    ThemeListFragment fragment = new ThemeListFragment();
    StickerTests.Host.next = fragment;
    Robolectric.buildActivity(StickerTests.Host.class).setup();
    fragment.setUserVisibleHint(true);
    waitFor("first page shown", () -> fragment.adapter.getItemCount() > 0);
    return fragment;
  }

  static RecyclerView list(ThemeListFragment fragment) {
    return fragment.getView().findViewById(R.id.recycler_view);
  }

  /** Each row: a theme's id for a grid cell, else minus its level (1 slides, 2 title, 3 newest row). */
  static List<Integer> rows(ThemeListFragment fragment) {
    List<Integer> out = new ArrayList<>();
    for (ThemeCategory row : fragment.adapter.items) {
      out.add(row.level == 4 ? row.current.id : -row.level);
    }
    return out;
  }

  @Test
  public void showsSlidesNewestAndFeaturedThenPagesOnPullUntilAnEmptyPage() throws Exception {
    ThemeListFragment fragment = open();
    assertEquals(List.of(-1, -2, -3, -2, 100106, 100107, 100108, 100109, 100110), rows(fragment));
    assertEquals(2, fragment.adapter.items.get(0).themes.size());
    assertEquals(3, fragment.adapter.items.get(2).children.size());
    assertEquals("4b79eb32-b271-46eb-9218-451fbc100106", fragment.adapter.items.get(4).current.theme_id);
    // slides, titles and the newest row take the whole width, the featured themes sit two to a row
    GridLayoutManager.SpanSizeLookup spans = ((GridLayoutManager) list(fragment).getLayoutManager()).getSpanSizeLookup();
    List<Integer> sizes = new ArrayList<>();
    for (int i = 0; i < 6; i++) sizes.add(spans.getSpanSize(i));
    assertEquals(List.of(2, 2, 2, 2, 1, 1), sizes);
    assertTrue(StringCacheFiles.getCachedText("theme.json").contains("\"id\":100110"));

    StickerTests.pull(fragment.refreshLayout);
    waitFor("page 2 appended", () -> fragment.adapter.getItemCount() == 12);
    assertEquals(List.of(100111, 100112, 100113), rows(fragment).subList(9, 12));

    StickerTests.pull(fragment.refreshLayout); // page 3 is "[]": nothing more, the next pull asks for page 3 again
    waitFor("page 3 asked", () -> ContentServer.requests.stream().anyMatch(r -> r.contains("themes?page=3")));
    waitFor("back on page 2", () -> fragment.page == 2);
    assertEquals(12, fragment.adapter.getItemCount());
  }

  @Test
  public void serverDownShowsTheShippedFirstPage() throws Exception {
    ContentServer.stop();
    try {
      ThemeListFragment fragment = open();
      assertEquals(List.of(-1, -2, -3, -2, 100106, 100107), rows(fragment));
      assertEquals(1, fragment.adapter.items.get(0).themes.size());
    } finally {
      ContentServer.start();
    }
  }

  @Test
  public void aFailedSecondPageLeavesTheListAsItIs() throws Exception {
    ThemeListFragment fragment = open();
    RecyclerView newest = list(fragment).findViewById(R.id.recycler_newest);
    newest.scrollBy(100, 0);
    int scrolled = newest.computeHorizontalScrollOffset();
    assertTrue(scrolled > 0);
    ContentServer.stop();
    try {
      StickerTests.pull(fragment.refreshLayout);
      waitFor("page 2 given up", () -> fragment.page == 1);
      Thread.sleep(100);
      shadowOf(Looper.getMainLooper()).idle();
    } finally {
      ContentServer.start();
    }
    // the first page is not loaded again from what is stored: the rows and the newest row's scroll stay
    assertEquals(List.of(-1, -2, -3, -2, 100106, 100107, 100108, 100109, 100110), rows(fragment));
    assertEquals(scrolled, newest.computeHorizontalScrollOffset());
    StickerTests.pull(fragment.refreshLayout);
    waitFor("page 2 appended", () -> fragment.adapter.getItemCount() == 12);
  }
}
