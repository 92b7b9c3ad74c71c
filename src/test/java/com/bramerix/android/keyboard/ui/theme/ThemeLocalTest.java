package com.bramerix.android.keyboard.ui.theme;

import static com.bramerix.android.keyboard.addons.AddOnModelTest.install;
import static com.bramerix.android.keyboard.ui.sticker.StickerTests.waitFor;
import static com.bramerix.android.keyboard.ui.theme.ThemeDownloadTest.served;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import com.bramerix.android.keyboard.AnyApplication;
import com.bramerix.android.keyboard.R;
import com.bramerix.android.keyboard.addons.base.AddOn;
import com.bramerix.android.keyboard.host.ContentServer;
import com.bramerix.android.keyboard.service.DownloadService;
import com.bramerix.android.keyboard.ui.sticker.StickerTests;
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

@RunWith(RobolectricTestRunner.class)
public class ThemeLocalTest {
  private static final String MINT = "4b79eb32-b271-46eb-9218-451fbc100106";
  private final Application app = RuntimeEnvironment.getApplication();

  @BeforeClass public static void startServer() throws Exception { ContentServer.start(); }
  @AfterClass public static void stopServer() { ContentServer.stop(); }

  /** Mine › Theme in a host screen. */
  static ThemeLocalFragment open() {
    ThemeLocalFragment fragment = new ThemeLocalFragment();
    StickerTests.Host.next = fragment;
    Robolectric.buildActivity(StickerTests.Host.class).setup();
    shadowOf(Looper.getMainLooper()).idle();
    return fragment;
  }

  static View item(ThemeLocalFragment fragment, int position) {
    shadowOf(Looper.getMainLooper()).idle();
    RecyclerView list = fragment.getView().findViewById(R.id.recycler_view);
    return list.findViewHolderForAdapterPosition(position).itemView;
  }

  static List<String> ids(ThemeCategory group) {
    List<String> out = new ArrayList<>();
    for (AddOn addOn : group.items) out.add(addOn.id);
    return out;
  }

  /** Opens the item's menu and returns its entries as listed in the popup. */
  ListView menu(View item) {
    item.findViewById(R.id.menu_img).performClick();
    View content = shadowOf(app).getLatestPopupWindow().getContentView();
    while (!(content instanceof ListView)) content = ((ViewGroup) content).getChildAt(0);
    return (ListView) content;
  }

  static List<String> titles(ListView menu) {
    List<String> out = new ArrayList<>();
    for (int i = 0; i < menu.getAdapter().getCount(); i++) out.add(menu.getAdapter().getItem(i).toString());
    return out;
  }

  @Test
  public void groupsThenSelectShareAndDeleteADownloadedTheme() throws Exception {
    String neon = install(app.getPackageName() + ".theme.neon");
    Files.write(ThemeFiles.getImageFile(MINT).toPath(), served("100106.jpg"));
    Files.write(ThemeFiles.getThemeFile(MINT).toPath(), served("100106.png"));

    ThemeLocalFragment fragment = open();
    // downloaded and installed themes, then the built-in ones, every group unfolded, two to a row
    assertEquals(List.of(MINT, neon), ids(fragment.adapter.categories.get(0)));
    assertEquals(6, fragment.adapter.categories.get(1).getChildCount());
    assertEquals(10, fragment.adapter.getItemCount());
    GridLayoutManager.SpanSizeLookup spans = new ThemeSpanSizeLookup(fragment);
    assertEquals(List.of(2, 1, 1, 2, 1), List.of(spans.getSpanSize(0), spans.getSpanSize(1), spans.getSpanSize(2),
        spans.getSpanSize(3), spans.getSpanSize(4)));

    item(fragment, 1).performClick();
    assertEquals(MINT, AnyApplication.getThemeManager(app).getEnabledAddOn().id);
    assertEquals(View.VISIBLE, item(fragment, 1).findViewById(R.id.enabled_image).getVisibility());
    assertEquals(View.INVISIBLE, item(fragment, 4).findViewById(R.id.enabled_image).getVisibility());

    ListView installed = menu(item(fragment, 2)); // an installed theme is shared, not deleted
    assertEquals(List.of(app.getString(R.string.sticker_share)), titles(installed));
    installed.performItemClick(null, 0, 0);
    Intent share = shadowOf(app).getNextStartedActivity();
    assertEquals(Intent.ACTION_CHOOSER, share.getAction());
    assertEquals(View.GONE, item(fragment, 4).findViewById(R.id.menu_img).getVisibility()); // built in: no menu

    ListView downloaded = menu(item(fragment, 1));
    assertEquals(List.of(app.getString(R.string.sticker_delete_button_string), app.getString(R.string.sticker_share)),
        titles(downloaded));
    downloaded.performItemClick(null, 0, 0);
    assertFalse(ThemeFiles.getImageFile(MINT).exists() || ThemeFiles.getThemeFile(MINT).exists());
    assertEquals(List.of(neon), ids(fragment.adapter.categories.get(0)));
    assertEquals(9, fragment.adapter.getItemCount());
    for (AddOn addOn : AnyApplication.getThemeManager(app).getAllAddOns()) assertFalse(addOn.isDownloaded());
  }

  @Test
  public void aBuiltInThemeShownInTheCellOfAFoldedDownloadedOneHasNoMenu() throws Exception {
    install(app.getPackageName() + ".theme.neon");
    Files.write(ThemeFiles.getImageFile(MINT).toPath(), served("100106.jpg"));
    Files.write(ThemeFiles.getThemeFile(MINT).toPath(), served("100106.png"));
    ThemeLocalFragment fragment = open();
    item(fragment, 0).performClick(); // folds the downloaded themes
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    item(fragment, 1).performClick(); // folds, then unfolds the built-in ones
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    item(fragment, 1).performClick();
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    assertEquals(8, fragment.adapter.getItemCount());
    for (int i = 2; i < 8; i++) {
      assertEquals("item " + i, View.GONE, item(fragment, i).findViewById(R.id.menu_img).getVisibility());
    }
  }

  @Test
  public void aDownloadedThemeWithoutItsImageShowsItsPreviewAndFetchesItAgain() throws Exception {
    String url = "https://www.themes-server.example/themes/100106.png";
    Files.write(ThemeFiles.getImageFile(MINT).toPath(), served("100106.jpg"));
    app.getSharedPreferences("theme_preview_img_url", Context.MODE_PRIVATE).edit().putString(MINT, url).commit();

    open();
    Intent[] fetch = new Intent[1];
    waitFor("preview shown, image asked for", () -> (fetch[0] = shadowOf(app).getNextStartedService()) != null);
    assertEquals(MINT, fetch[0].getStringExtra("theme_id"));
    Robolectric.buildService(DownloadService.class, fetch[0]).create().startCommand(0, 1);
    byte[] image = served("100106.png");
    waitFor("image fetched", () -> ThemeFiles.getThemeFile(MINT).length() == image.length);
    assertArrayEquals(image, Files.readAllBytes(ThemeFiles.getThemeFile(MINT).toPath()));
  }
}
