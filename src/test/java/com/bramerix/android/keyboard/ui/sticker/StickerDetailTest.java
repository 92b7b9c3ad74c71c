package com.bramerix.android.keyboard.ui.sticker;

import static com.bramerix.android.keyboard.ui.sticker.StickerTests.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;
import com.bramerix.android.keyboard.R;
import com.bramerix.android.keyboard.host.ContentServer;
import com.bramerix.android.keyboard.quicktext.sticker.StickerFiles;
import com.bramerix.android.keyboard.service.DownloadService;
import com.bramerix.android.keyboard.ui.GuideTest;
import com.bramerix.android.keyboard.utils.AppPreferences;
import com.google.gson.Gson;
import java.io.File;
import java.time.Duration;
import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class StickerDetailTest {
  @BeforeClass public static void startServer() throws Exception { ContentServer.start(); }
  @AfterClass public static void stopServer() { ContentServer.stop(); }

  /**
   * Closes this test's screens, their broadcast receivers and image loads with them: what still came for them
   * later would run in the next test's setup, before its application exists.
   */
  @After public void closeScreens() { GuideTest.closeOpened(); }

  static StickerModel model(int id) {
    String pack = "https://www.stickerhub.example/packs/" + id;
    return new Gson().fromJson("{\"id\":" + id + ",\"name\":\"Pack " + id + "\",\"author_id\":7,\"author_name\":\"Mia Lund\","
        + "\"url\":\"" + pack + ".zip\",\"icon\":\"" + pack + "/icon.png\",\"author_top_img\":\"" + pack + "/1.png\"}", StickerModel.class);
  }

  static StickerDetailActivity open(int id) {
    return (StickerDetailActivity) GuideTest.open(new Intent(RuntimeEnvironment.getApplication(), StickerDetailActivity.class)
        .putExtra("model", model(id)));
  }

  /** Runs the next service intent the app started, the way the system would, and checks its command. */
  static void runService(String cmd) {
    Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
    assertEquals(cmd, intent.getStringExtra("cmd"));
    Robolectric.buildService(DownloadService.class, intent).create().startCommand(0, 1);
  }

  static int gridSize(StickerDetailActivity activity) {
    RecyclerView grid = activity.findViewById(R.id.emoji_detail_recyc);
    return grid.getAdapter().getItemCount();
  }

  /** Opens a pack that is not on the phone yet and lets DownloadService fetch it. */
  static StickerDetailActivity download(int id) throws Exception {
    StickerDetailActivity activity = open(id);
    runService("sticker_view");
    waitFor("pack shown", () -> gridSize(activity) == 5);
    waitFor("view reported", () -> ContentServer.requests.contains("www.stickerhub.example/api/v1/stickers/" + id + "/view"));
    return activity;
  }

  @Test
  public void downloadsThePackAndShowsIt() throws Exception {
    StickerDetailActivity activity = download(103);
    File dir = new File(StickerFiles.getCacheDir(), "103");
    assertTrue(new File(dir, "icon.png").isFile() && new File(dir, "sticker.json").isFile());
    assertTrue(activity.downloadTextView.isShown());
  }

  @Test
  public void addToKeyboardMovesThePackIntoTheUsersStickersAndRecordsTheOrder() throws Exception {
    AppPreferences.setStickerAddonSort("105");
    StickerDetailActivity activity = download(103);
    activity.downloadTextView.performClick();
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5)); // the dialog's progress runs to its end
    ShadowDialog.getLatestDialog().dismiss();
    assertTrue(new File(StickerFiles.getUserDir(), "103/icon.png").isFile());
    assertFalse(new File(StickerFiles.getCacheDir(), "103").exists());
    assertEquals("105,103", AppPreferences.getStickerAddonSort());
    assertEquals(activity.getString(R.string.sticker_delete_button_string), activity.downloadTextView.getText().toString());
    runService("sticker_down");
    waitFor("download reported", () -> ContentServer.requests.contains("www.stickerhub.example/api/v1/stickers/103/down"));
  }

  @Test
  public void removeMovesThePackBackOutOfTheKeyboard() throws Exception {
    File added = new File(StickerFiles.getUserDir(), "104");
    added.mkdirs();
    new File(added, "icon.png").createNewFile();
    AppPreferences.setStickerAddonSort("104,106");
    StickerDetailActivity activity = open(104);
    assertEquals(activity.getString(R.string.sticker_delete_button_string), activity.downloadTextView.getText().toString());
    activity.downloadTextView.performClick();
    assertTrue(new File(StickerFiles.getCacheDir(), "104/icon.png").isFile());
    assertFalse(added.exists());
    assertEquals("106", AppPreferences.getStickerAddonSort());
    assertEquals(activity.getString(R.string.sticker_download_button_string), activity.downloadTextView.getText().toString());
  }

  @Test
  public void likeIsStoredAndReported() throws Exception {
    StickerDetailActivity activity = download(105);
    activity.findViewById(R.id.onclick_praise).performClick();
    assertTrue(activity.getSharedPreferences("sticker_like", 0).getBoolean("105", false));
    runService("sticker_like");
    waitFor("like reported", () -> ContentServer.requests.contains("www.stickerhub.example/api/v1/stickers/105/like"));
    assertFalse(open(105).findViewById(R.id.onclick_praise).isEnabled());
  }

  @Test
  public void authorScreenPagesThroughTheAuthorsStickers() throws Exception {
    StickerDetailActivity detail = open(103);
    detail.findViewById(R.id.detail_author).performClick();
    Intent next = shadowOf(detail).getNextStartedActivity();
    assertEquals(7, next.getIntExtra("author_id", 0));
    StickerAuthorActivity author = (StickerAuthorActivity) GuideTest.open(next);
    assertEquals("Mia Lund", ((TextView) author.findViewById(R.id.tv_label)).getText().toString());
    // page 1: author 7's first ten packs less the two banner packs, the ad card, the contributors tile
    waitFor("page 1 shown", () -> author.stickerAdapter.getItemCount() == 10);
    StickerTests.scrollToEnd(author.recyclerView);
    waitFor("page 2 asked", () -> author.page == 2 && ContentServer.requests.stream().anyMatch(r -> r.contains("stickers/?page=2")));
    waitFor("page 2 shown", () -> author.stickerAdapter.getItemCount() == 11);
    assertEquals(112, author.stickerAdapter.items.get(10).sticker.getId());
    StickerTests.scrollToEnd(author.recyclerView);
    waitFor("page 3 asked", () -> ContentServer.requests.stream().anyMatch(r -> r.contains("stickers/?page=3")));
    waitFor("empty page: back to page 2", () -> author.page == 2);
    assertEquals(11, author.stickerAdapter.getItemCount());
  }

  @Test
  public void authorScreenStepsBackAndStopsItsSpinnerWhenAPageIsRefused() throws Exception {
    String authors = "www.stickerhub.example/api/v1/stickerauthors/";
    ContentServer.Route real = StickerTests.failPage(authors, "2");
    StickerAuthorActivity author = (StickerAuthorActivity) GuideTest.open(
        new Intent(RuntimeEnvironment.getApplication(), StickerAuthorActivity.class).putExtra("author_id", 7));
    try {
      waitFor("page 1 shown", () -> author.stickerAdapter.getItemCount() == 10);
      author.recyclerView.scrollBy(0, 10000); // to the end: page 2 is asked and the footer's spinner starts
      for (int i = 0; i < 200 && author.page != 1; i++) {
        Thread.sleep(10); // the refusal comes on OkHttp's thread
      }
      assertEquals(1, author.page);
      // the looper is never idle while the spinner's frames run: run what the refusal posts among them
      for (int i = 0; i < 100 && author.loadingView.running; i++) {
        Thread.sleep(5);
        shadowOf(Looper.getMainLooper()).runOneTask();
      }
      assertFalse(author.loadingView.running);
    } finally {
      ContentServer.route(authors, real);
      if (author.loadingView != null) {
        author.loadingView.stopLoading(); // else its frames would keep the looper busy when the screen closes
      }
    }
  }
}
