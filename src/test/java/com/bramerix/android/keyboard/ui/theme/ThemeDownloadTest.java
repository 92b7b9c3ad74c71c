package com.bramerix.android.keyboard.ui.theme;

import static com.bramerix.android.keyboard.ui.sticker.StickerTests.waitFor;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Looper;
import android.support.design.widget.BottomSheetDialog;
import android.support.v4.content.LocalBroadcastManager;
import android.view.View;
import android.widget.TextView;
import com.bramerix.android.keyboard.AnyApplication;
import com.bramerix.android.keyboard.R;
import com.bramerix.android.keyboard.addon.core.ThemeManager;
import com.bramerix.android.keyboard.addons.base.AddOn;
import com.bramerix.android.keyboard.host.ContentServer;
import com.bramerix.android.keyboard.service.DownloadService;
import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class ThemeDownloadTest {
  private final Application app = RuntimeEnvironment.getApplication();

  @BeforeClass public static void startServer() throws Exception { ContentServer.start(); }
  @AfterClass public static void stopServer() { ContentServer.stop(); }

  /** The grid cell of the list's row (the rows are laid out first). */
  static View cell(ThemeListFragment fragment, int row) {
    shadowOf(Looper.getMainLooper()).idle();
    return ThemeListTest.list(fragment).findViewHolderForAdapterPosition(row).itemView;
  }

  /** Runs the DownloadService the screen started, and returns the theme it was asked for. */
  ThemeModel runDownload() {
    Intent intent = shadowOf(app).getNextStartedService();
    Robolectric.buildService(DownloadService.class, intent).create().startCommand(0, 1);
    return (ThemeModel) intent.getSerializableExtra("theme_model");
  }

  static byte[] served(String name) throws Exception {
    return Files.readAllBytes(new File("stubs/host/com/bramerix/android/keyboard/host/data/themes", name).toPath());
  }

  static List<String> downloadedIds(Context context) {
    List<String> ids = new ArrayList<>();
    for (AddOn addOn : AnyApplication.getThemeManager(context).getAllAddOns()) {
      if (addOn.isDownloaded()) ids.add(addOn.id);
    }
    return ids;
  }

  @Test
  public void downloadFromTheSheetShowsSuccessThenAppliesOnTheHomeScreen() throws Exception {
    ThemeListFragment fragment = ThemeListTest.open();
    View cell = cell(fragment, 4);
    cell.findViewById(R.id.keyboard_main_item_image).performClick();
    BottomSheetDialog sheet = (BottomSheetDialog) ShadowDialog.getLatestDialog();
    TextView button = sheet.findViewById(R.id.download_for_free);
    assertEquals(app.getString(R.string.keyboard_theme_detail_button_download), button.getText());
    button.performClick();
    assertFalse(sheet.isShowing());
    ThemeDownloadDialog dialog = (ThemeDownloadDialog) ShadowDialog.getLatestDialog();
    ThemeModel theme = runDownload();
    String id = "4b79eb32-b271-46eb-9218-451fbc100106";
    assertEquals(id, theme.theme_id);

    waitFor("download reported", () -> dialog.ready);
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6)); // the progress, then the success
    assertEquals(app.getString(R.string.download_successful), dialog.statusText.getText());
    assertEquals(1f, dialog.progressBar.getPercent(), 0.001f);
    assertEquals(View.VISIBLE, dialog.applyButton.getVisibility());
    assertArrayEquals(served("100106.png"), Files.readAllBytes(ThemeFiles.getThemeFile(id).toPath()));
    assertArrayEquals(served("100106.jpg"), Files.readAllBytes(ThemeFiles.getImageFile(id).toPath()));
    assertEquals(theme.download_url, ThemeFiles.getPreviewUrl(id));
    assertEquals(List.of(id), downloadedIds(app));

    dialog.applyButton.performClick();
    assertFalse(dialog.isShowing());
    assertTrue(ThemeFiles.getImageFile(id).exists());
    Intent home = shadowOf(app).getNextStartedActivity();
    assertEquals("com.bramerix.android.keyboard.ui.KeyboardMainActivity", home.getComponent().getClassName());
    assertEquals(id, home.getStringExtra("theme_id"));
    assertTrue(home.getBooleanExtra("show_keyboard", false));
    // the home screen selects the theme it is given through the add-on model
    ThemeManager themes = AnyApplication.getThemeManager(app);
    themes.selectAddOn(home.getStringExtra("theme_id"));
    assertTrue(themes.getEnabledAddOn().isDownloaded());

    // a downloaded theme: its sheet and its download icon apply it at once
    cell.findViewById(R.id.keyboard_main_item_image).performClick();
    TextView apply = ShadowDialog.getLatestDialog().findViewById(R.id.download_for_free);
    assertEquals(app.getString(R.string.keyboard_theme_detail_button_apply), apply.getText());
    apply.performClick();
    assertEquals(id, shadowOf(app).getNextStartedActivity().getStringExtra("theme_id"));
    cell.findViewById(R.id.download_icon).performClick();
    assertEquals(id, shadowOf(app).getNextStartedActivity().getStringExtra("theme_id"));
    assertEquals(null, shadowOf(app).getNextStartedService());
  }

  @Test
  public void closingTheDialogBeforeSuccessDeletesWhatWasFetched() throws Exception {
    ThemeListFragment fragment = ThemeListTest.open();
    cell(fragment, 5).findViewById(R.id.download_icon).performClick(); // straight to the download
    ThemeDownloadDialog dialog = (ThemeDownloadDialog) ShadowDialog.getLatestDialog();
    ShadowChoreographer.setPaused(true); // the progress moves on with the clock only, here a millisecond at a time
    String id = runDownload().theme_id;
    for (int i = 0; i < 1000 && !dialog.ready; i++) {
      Thread.sleep(10);
      shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1));
    }
    assertTrue(dialog.ready && !dialog.successShown);
    assertTrue(ThemeFiles.getThemeFile(id).exists() && ThemeFiles.getImageFile(id).exists());

    dialog.findViewById(R.id.sticker_dialog_iv_close).performClick();
    assertFalse(dialog.isShowing());
    assertFalse(ThemeFiles.getThemeFile(id).exists() || ThemeFiles.getImageFile(id).exists());
    assertEquals(List.of(), downloadedIds(app));
    assertEquals(null, shadowOf(app).getNextStartedActivity());
  }

  @Test
  public void aDialogClosedBeforeTheServiceRanLeavesNothingAndMarksNoOtherDialog() throws Exception {
    ThemeListFragment fragment = ThemeListTest.open();
    cell(fragment, 5).findViewById(R.id.download_icon).performClick();
    ShadowDialog.getLatestDialog().findViewById(R.id.sticker_dialog_iv_close).performClick();
    cell(fragment, 6).findViewById(R.id.download_icon).performClick();
    ThemeDownloadDialog next = (ThemeDownloadDialog) ShadowDialog.getLatestDialog();
    boolean[] reported = {false};
    LocalBroadcastManager.getInstance(app).registerReceiver(new BroadcastReceiver() {
      @Override public void onReceive(Context context, Intent intent) { reported[0] = true; }
    }, new IntentFilter(DownloadService.THEME_SERVICE));
    String closed = runDownload().theme_id; // the closed dialog's theme
    waitFor("its success reported", () -> reported[0]);
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
    assertFalse(next.ready || next.successShown);
    assertFalse(ThemeFiles.getThemeFile(closed).exists() || ThemeFiles.getImageFile(closed).exists());
    assertEquals(List.of(), downloadedIds(app));
  }

  @Test
  public void aFailedDownloadLeavesNothingAndShowsNoSuccess() throws Exception {
    ThemeListFragment fragment = ThemeListTest.open();
    ThemeModel theme = fragment.adapter.items.get(6).current;
    theme.big_image = theme.big_image.replace(".jpg", ".gone"); // the server has the theme's image but not this one
    boolean[] result = {true};
    LocalBroadcastManager.getInstance(app).registerReceiver(new BroadcastReceiver() {
      @Override public void onReceive(Context context, Intent intent) {
        result[0] = intent.getBooleanExtra("theme_download_result", true);
      }
    }, new IntentFilter(DownloadService.THEME_SERVICE));
    cell(fragment, 6).findViewById(R.id.download_icon).performClick();
    ThemeDownloadDialog dialog = (ThemeDownloadDialog) ShadowDialog.getLatestDialog();
    runDownload();
    waitFor("failure reported", () -> !result[0]);
    waitFor("image fetched first", () -> ContentServer.requests.stream().anyMatch(r -> r.endsWith("100108.gone")));
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
    assertFalse(dialog.ready || dialog.successShown);
    assertFalse(ThemeFiles.getThemeFile(theme.theme_id).exists() || ThemeFiles.getImageFile(theme.theme_id).exists());
    assertEquals(List.of(), downloadedIds(app));
  }
}
