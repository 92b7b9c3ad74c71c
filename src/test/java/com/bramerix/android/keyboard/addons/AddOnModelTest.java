package com.bramerix.android.keyboard.addons;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import com.bramerix.android.keyboard.AnyApplication;
import com.bramerix.android.keyboard.R;
import com.bramerix.android.keyboard.addon.core.ThemeManager;
import com.bramerix.android.keyboard.addons.base.AddOn;
import com.bramerix.android.keyboard.addons.base.AddOnItem;
import com.bramerix.android.keyboard.quicktext.items.QuickTextItem;
import com.bramerix.android.keyboard.ui.theme.ThemeFiles;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
public class AddOnModelTest {
  private final Application app = RuntimeEnvironment.getApplication();

  /** Installs an empty package of that name on the device, as an add-on package would be. */
  public static String install(String packageName) {
    PackageInfo info = new PackageInfo();
    info.packageName = packageName;
    info.applicationInfo = new ApplicationInfo();
    info.applicationInfo.packageName = packageName;
    shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(info);
    return packageName;
  }

  private static AddOn withPackage(List<AddOn> addOns, String packageName) {
    for (AddOn addOn : addOns) {
      if (addOn.packageName.equals(packageName)) return addOn;
    }
    return null;
  }

  @Test
  public void aBuiltInThemeSelectedByIdIsTheEnabledAddOn() {
    String id = app.getString(R.string.theme_id_three);
    AnyApplication.getThemeManager(app).selectAddOn(id);

    ThemeManager themes = AnyApplication.getThemeManager(app);
    AddOn enabled = themes.getEnabledAddOn();
    assertEquals(id, enabled.id);
    assertEquals(3, enabled.index);
    assertEquals(app.getPackageName(), enabled.packageName);
    assertFalse(enabled.isDownloaded());
    assertEquals(Collections.singleton(id), themes.getSelectedIds());
  }

  @Test
  public void anInstalledThemePackageShowsUpAndIsSelectedByPackage() {
    String neon = install(app.getPackageName() + ".theme.neon");
    install("com.example.other");

    ThemeManager themes = AnyApplication.getThemeManager(app);
    AddOn found = withPackage(themes.getAllAddOns(), neon);
    assertEquals(neon, found.getPackageContext().getPackageName());
    assertEquals(null, withPackage(themes.getAllAddOns(), "com.example.other"));
    themes.applyTheme(neon);
    assertEquals(neon, AnyApplication.getThemeManager(app).getEnabledAddOn().packageName);
  }

  @Test
  public void downloadedThemesAndEmojiPacksFollowTheirRules() {
    // a theme downloaded from the server is listed while its photo/<id>.jpg is there
    String id = "4b79eb32-b271-46eb-9218-451fbc000042";
    ThemeManager themes = AnyApplication.getThemeManager(app);
    try {
      assertTrue(ThemeFiles.getImageFile(id).createNewFile() && ThemeFiles.getThemeFile(id).createNewFile());
    } catch (java.io.IOException e) {
      throw new AssertionError(e);
    }
    themes.selectAddOn(id);
    assertTrue(themes.getEnabledAddOn().isDownloaded());
    // once deleted, the first built-in theme is the enabled one again
    assertTrue(ThemeFiles.deleteTheme(id));
    assertEquals(app.getString(R.string.theme_id_zero), themes.getEnabledAddOn().id);

    // a package applied from the store that holds no theme is taken as the emoji pack
    String cats = install(app.getPackageName() + ".emoji.cats");
    themes.applyTheme(cats);
    assertEquals(app.getString(R.string.theme_id_zero), themes.getEnabledAddOn().id);
    assertEquals(cats, AnyApplication.getEmojiManager(app).getSelectedPackage());
    assertEquals(new ArrayList<>(List.of(app.getPackageName(), cats)), AnyApplication.getEmojiManager(app).emojis);
    assertEquals(cats, AnyApplication.getQuickTextFactory(app).getDefaultContext().getPackageName());
  }

  @Test
  @GraphicsMode(GraphicsMode.Mode.NATIVE) // the device's fonts, for the loader's glyph check
  public void theQuickTextFactoryGivesOneItemListPerEnabledTab() {
    QuickTextFactory factory = AnyApplication.getQuickTextFactory(app);
    List<AddOnItem> tabs = factory.getEnabledAddOns();
    List<List<QuickTextItem>> items = factory.getQuickTextItems();

    assertEquals(4, tabs.size());
    assertEquals(tabs.size(), items.size());
    assertEquals("quick_text_smileys", tabs.get(0).id);
    assertEquals(8, items.get(0).size());
    assertEquals("\uD83D\uDE00", items.get(0).get(0).text.toString());
    assertEquals("\u2764\uFE0F", items.get(3).get(0).text.toString());
  }
}
