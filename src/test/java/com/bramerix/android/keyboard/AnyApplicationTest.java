package com.bramerix.android.keyboard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.graphics.Typeface;
import com.bramerix.android.keyboard.utils.AppPreferences;
import com.bramerix.android.keyboard.utils.AppSettings;
import com.bumptech.glide.Glide;
import java.io.InputStream;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AnyApplicationTest {

  @Test
  public void applicationStartsWithResourcesAssetsAndGlideModule() throws Exception {
    AnyApplication app = (AnyApplication) RuntimeEnvironment.getApplication();
    assertSame(app, AnyApplication.getInstance());
    assertSame(app, AnyApplication.getAppContext());
    assertEquals("Bramerix Keyboard", AnyApplication.getContext().getString(R.string.vivi_app_name));
    try (InputStream font = app.getAssets().open("fonts/Rubik-Regular.ttf")) {
      assertTrue(font.available() > 0);
    }
    assertTrue(Typeface.createFromAsset(app.getAssets(), "fonts/Rubik-Regular.ttf") != null);
    // utils/MyGlideModule is read from the manifest: its 20 MB bitmap pool is in force
    assertEquals(20971520, Glide.get(app).getBitmapPool().getMaxSize());
  }

  @Test
  public void appSettingsWritesWhereThePreferenceReadersLook() {
    AppSettings.getInstance().putString("current_font_style", "Rubik-Regular.ttf");
    assertEquals("Rubik-Regular.ttf", AppPreferences.getString("default_system_font", "current_font_style"));
  }
}
