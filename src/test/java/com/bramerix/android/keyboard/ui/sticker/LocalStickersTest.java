package com.bramerix.android.keyboard.ui.sticker;

import static com.bramerix.android.keyboard.ui.sticker.StickerTests.waitFor;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;
import com.bramerix.android.keyboard.R;
import com.bramerix.android.keyboard.quicktext.sticker.StickerFiles;
import com.bramerix.android.keyboard.ui.sticker.local.LocalStickerFragment;
import com.bramerix.android.keyboard.utils.AppPreferences;
import com.bramerix.android.keyboard.utils.TaskExecutor;
import com.google.gson.Gson;
import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class LocalStickersTest {
  @org.junit.After
  public void forgetFileProviderFolders() {
    com.bramerix.android.keyboard.quicktext.KeyboardOnScreen.forgetFileProviderFolders();
  }


  static void addPack(int id) throws Exception {
    File dir = new File(StickerFiles.getUserDir(), String.valueOf(id));
    dir.mkdirs();
    new File(dir, "icon.png").createNewFile();
    Files.write(new File(dir, "sticker.json").toPath(), new Gson().toJson(StickerDetailTest.model(id)).getBytes());
  }

  /** A view of the row at the position, once the list has laid it out. */
  static View row(RecyclerView list, int position, int id) {
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
    return list.findViewHolderForAdapterPosition(position).itemView.findViewById(id);
  }

  static void confirm() {
    ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    shadowOf(Looper.getMainLooper()).idle();
  }

  @Test
  public void localListOpensReordersAndDeletesInEditMode() throws Exception {
    addPack(201);
    addPack(202);
    AppPreferences.setStickerAddonSort("202,201");
    LocalStickerFragment fragment = new LocalStickerFragment();
    StickerTests.Host.next = fragment;
    StickerTests.Host host = Robolectric.buildActivity(StickerTests.Host.class).setup().get();
    RecyclerView list = host.findViewById(R.id.recycler_view);
    waitFor("packs listed", () -> list.getAdapter() != null && list.findViewHolderForAdapterPosition(1) != null);
    assertEquals("Pack 202", ((TextView) row(list, 0, R.id.sticker_local_sticker_name_text_view)).getText().toString());

    row(list, 0, R.id.sticker_local_main_card_view).performClick();
    Intent open = shadowOf(host).getNextStartedActivity();
    assertEquals(202, ((StickerModel) open.getSerializableExtra("model")).getId());

    fragment.toggleEditMode();
    waitFor("edit mode", () -> row(list, 0, R.id.sticker_delete).getVisibility() == View.VISIBLE);
    ((com.bramerix.android.keyboard.ui.sticker.local.ItemMoveCallback) list.getAdapter()).onItemMove(0, 1);
    assertEquals("201,202", AppPreferences.getStickerAddonSort());
    waitFor("moved", () -> list.findViewHolderForAdapterPosition(1) != null);
    row(list, 1, R.id.sticker_delete).performClick(); // the row moved there: pack 202
    confirm();
    assertTrue(new File(StickerFiles.getCacheDir(), "202/sticker.json").isFile());
    assertTrue(new File(StickerFiles.getUserDir(), "201").isDirectory());
    assertEquals("201", AppPreferences.getStickerAddonSort());
    assertEquals(1, list.getAdapter().getItemCount());
  }

  static StickerAddActivity openCustom(String... names) throws Exception {
    for (String name : names) {
      new File(StickerFiles.getAddDir(), name).createNewFile();
    }
    StickerAddActivity activity = Robolectric.buildActivity(StickerAddActivity.class).setup().get();
    waitFor("stickers listed", () -> activity.recyclerView.getAdapter() != null
        && activity.recyclerView.findViewHolderForAdapterPosition(names.length) != null);
    return activity;
  }

  static List<String> names(StickerAddActivity activity) {
    List<String> out = new ArrayList<>();
    for (FileEntry entry : activity.adapter.entries.subList(1, activity.adapter.entries.size())) {
      out.add(entry.file.getName());
    }
    return out;
  }

  @Test
  public void customStickerSharesToAnInstalledApp() throws Exception {
    PackageInfo whatsapp = new PackageInfo();
    whatsapp.packageName = "com.whatsapp";
    shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(whatsapp);
    ResolveInfo target = new ResolveInfo();
    target.activityInfo = new ActivityInfo();
    target.activityInfo.packageName = "com.whatsapp";
    target.activityInfo.name = "com.whatsapp.ContactPicker";
    shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
        .addResolveInfoForIntent(new Intent(Intent.ACTION_SEND).setType("image/*"), target);
    StickerAddActivity activity = openCustom("a.png");
    ((View) row(activity.recyclerView, 1, R.id.sticker_add_image).getParent()).performClick();
    ShareStickerDialog dialog = (ShareStickerDialog) ShadowDialog.getLatestDialog();
    assertEquals(View.VISIBLE, dialog.findViewById(R.id.share_icon2).getVisibility());
    assertEquals(View.GONE, dialog.findViewById(R.id.share_icon1).getVisibility());
    dialog.findViewById(R.id.sticker_add_share_icon2_btn_image_view).performClick();
    Intent[] sent = new Intent[1];
    waitFor("shared", () -> (sent[0] = shadowOf(activity).getNextStartedActivity()) != null);
    assertEquals("com.whatsapp.ContactPicker", sent[0].getComponent().getClassName());
    Uri stream = sent[0].getParcelableExtra(Intent.EXTRA_STREAM);
    assertEquals("com.bramerix.android.keyboard.fileprovider", stream.getAuthority());
    assertTrue(stream.getPath().endsWith("/sticker/add/a.png"));
  }

  @Test
  public void customStickerPickedWhileTheTurnedScreenStillReadsItsListIsKept() throws Exception {
    new File(StickerFiles.getAddDir(), "a.png").createNewFile();
    ActivityController<StickerAddActivity> screen = Robolectric.buildActivity(StickerAddActivity.class).setup();
    waitFor("stickers listed", () -> screen.get().recyclerView.findViewHolderForAdapterPosition(1) != null);
    ((View) row(screen.get().recyclerView, 0, R.id.sticker_add_image).getParent()).performClick();
    Intent pick = shadowOf(screen.get()).peekNextStartedActivityForResult().intent;
    File image = File.createTempFile("picked", ".png");
    Files.write(image.toPath(), new byte[] {1, 2, 3});
    CountDownLatch busy = new CountDownLatch(1); // both worker threads busy: the turned screen's list is still being read
    for (int i = 0; i < 2; i++) {
      TaskExecutor.getInstance().getExecutor().execute(() -> {
        try {
          busy.await();
        } catch (InterruptedException e) {
          Thread.currentThread().interrupt();
        }
      });
    }
    try {
      screen.recreate(); // the phone turns while the picker is open
      shadowOf(screen.get()).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(image)));
    } finally {
      busy.countDown();
    }
    StickerAddActivity activity = screen.get();
    waitFor("picked sticker listed", () -> activity.adapter != null && names(activity).size() == 2);
    File added = new File(StickerFiles.getAddDir(), names(activity).get(names(activity).indexOf("a.png") == 0 ? 1 : 0));
    assertArrayEquals(new byte[] {1, 2, 3}, Files.readAllBytes(added.toPath()));
  }

  @Test
  public void customStickersDeleteSeveralAndReorder() throws Exception {
    AppPreferences.setCustomStickerSort("c.png,a.png");
    StickerAddActivity activity = openCustom("a.png", "b.png", "c.png", "d.png");
    assertEquals("c.png", names(activity).get(0));
    assertEquals("a.png", names(activity).get(1));

    ((View) row(activity.recyclerView, 2, R.id.sticker_add_image).getParent()).performLongClick();
    assertEquals(1, activity.mode);
    ((View) row(activity.recyclerView, 1, R.id.sticker_add_image).getParent()).performClick();
    ((View) row(activity.recyclerView, 2, R.id.sticker_add_image).getParent()).performClick();
    activity.findViewById(R.id.sticker_add_delete).performClick();
    confirm();
    assertEquals(2, names(activity).size());
    assertFalse(new File(StickerFiles.getAddDir(), "c.png").exists() || new File(StickerFiles.getAddDir(), "a.png").exists());
    assertEquals(String.join(",", names(activity)), AppPreferences.getCustomStickerSort());

    List<String> before = names(activity);
    activity.adapter.onItemMove(1, 2);
    assertEquals(List.of(before.get(1), before.get(0)), names(activity));
    assertEquals(before.get(1) + "," + before.get(0), AppPreferences.getCustomStickerSort());
  }
}
