package com.bramerix.android.keyboard.ui.wallpeper;

import static com.bramerix.android.keyboard.ui.sticker.StickerTests.host;
import static com.bramerix.android.keyboard.ui.sticker.StickerTests.pull;
import static com.bramerix.android.keyboard.ui.sticker.StickerTests.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.app.WallpaperManager;
import android.graphics.Bitmap;
import android.os.Looper;
import android.view.View;
import com.bramerix.android.keyboard.R;
import com.bramerix.android.keyboard.host.ContentServer;
import com.bramerix.android.keyboard.view.progressbar.FlikerProgressBar;
import java.time.Duration;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class WallpaperTest {
  @BeforeClass public static void startServer() throws Exception { ContentServer.start(); }
  @AfterClass public static void stopServer() { ContentServer.stop(); }

  static WallpaperFragment open() {
    WallpaperFragment fragment = host(new WallpaperFragment());
    fragment.setUserVisibleHint(true);
    return fragment;
  }

  @Test
  public void gridPagesOnPullAndTheSheetSetsTheWallpaper() throws Exception {
    WallpaperFragment fragment = open();
    waitFor("page 1 shown", () -> fragment.adapter.getItemCount() == 20);
    fragment.setUserVisibleHint(false); // another tab, then back: page 1 is not appended again
    fragment.setUserVisibleHint(true);
    pull(fragment.refreshLayout);
    waitFor("page 2 appended", () -> fragment.adapter.getItemCount() == 24);
    assertEquals("https://pixabay.com/get/moss_150.png", fragment.adapter.models.get(23).previewURL);

    fragment.recycler.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.keyboard_main_item_image).performClick();
    Dialog sheet = ShadowDialog.getLatestDialog();
    View button = sheet.findViewById(R.id.download_for_free);
    waitFor("preview loaded, button shown", () -> button.getVisibility() == View.VISIBLE);
    FlikerProgressBar bar = sheet.findViewById(R.id.download_bar);
    bar.performClick(); // not finished yet: nothing happens
    button.performClick();
    assertEquals(View.VISIBLE, bar.getVisibility());
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2100));
    assertTrue(bar.finished);
    bar.performClick();
    WallpaperManager manager = WallpaperManager.getInstance(RuntimeEnvironment.getApplication());
    waitFor("wallpaper set", () -> shadowOf(manager).getBitmap(WallpaperManager.FLAG_SYSTEM) != null);
    Bitmap set = shadowOf(manager).getBitmap(WallpaperManager.FLAG_SYSTEM);
    assertEquals(120, set.getWidth()); // sky_1280.png, the large image
    assertEquals(0xFF4FA3E0, set.getPixel(0, 0));
    assertEquals("Applied successfully", ShadowToast.getTextOfLatestToast());
  }

  @Test
  public void aFailedLoadEndsTheSpinnerAndTheNextPullAsksForThatPageAgain() throws Exception {
    ContentServer.stop();
    WallpaperFragment fragment = open();
    try {
      waitFor("page 1 given up", () -> fragment.page == 0);
    } finally {
      ContentServer.start();
    }
    pull(fragment.refreshLayout);
    waitFor("page 1 shown", () -> fragment.adapter.getItemCount() == 20);
    ContentServer.stop();
    try {
      pull(fragment.refreshLayout);
      waitFor("page 2 given up, spinner ended", () -> fragment.page == 1 && fragment.recycler.getTranslationY() == 0);
    } finally {
      ContentServer.start();
    }
    pull(fragment.refreshLayout); // the spinner has ended, so this pull asks for page 2 again
    waitFor("page 2 appended", () -> fragment.adapter.getItemCount() == 24);
  }

  @Test
  public void aPageThatIsNotJsonEndsTheSpinnerAndTheNextPullAsksForItAgain() throws Exception {
    WallpaperFragment fragment = open();
    waitFor("page 1 shown", () -> fragment.adapter.getItemCount() == 20);
    ContentServer.Route wallpapers = ContentServer.route("pixabay.com/api/", (path, q) -> ContentServer.Reply.json("<html>busy</html>"));
    try {
      pull(fragment.refreshLayout);
      waitFor("page 2 given up, spinner ended", () -> fragment.page == 1 && fragment.recycler.getTranslationY() == 0);
    } finally {
      ContentServer.route("pixabay.com/api/", wallpapers);
    }
    pull(fragment.refreshLayout);
    waitFor("page 2 appended", () -> fragment.adapter.getItemCount() == 24);
  }
}
