package com.bramerix.android.keyboard.ui;

import static com.bramerix.android.keyboard.ui.setting.LanguageManageActivityTest.keyboardReady;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.content.Intent;
import android.content.pm.ConfigurationInfo;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.Settings;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import com.bramerix.android.keyboard.R;
import com.bramerix.android.keyboard.ui.setting.KeyboardAboutActivity;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The start: the launcher's setup guide, its move on, the theme carousel, and the guard of the other screens. */
@RunWith(RobolectricTestRunner.class)
public class GuideTest {
  static final String PACKAGE = "com.bramerix.android.keyboard.ui.";
  private final Application app = RuntimeEnvironment.getApplication();

  /** Starts the manifest's launcher activity, as a user's tap on the app's icon does. */
  static Activity launch() {
    Application app = RuntimeEnvironment.getApplication();
    Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName());
    String name = app.getPackageManager().queryIntentActivities(main, 0).get(0).activityInfo.name;
    return open(main.setClassName(app, name));
  }

  /** Starts the activity an intent names (the screens of this issue are reached by their names). */
  public static Activity open(Intent intent) {
    try {
      Class<? extends Activity> screen = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
      opened.add(0, Robolectric.buildActivity(screen, intent).setup());
      return opened.get(0).get();
    } catch (ClassNotFoundException e) {
      throw new AssertionError(e);
    }
  }

  private static final List<ActivityController<? extends Activity>> opened = new ArrayList<>();

  /** Closes the screens a test opened: their timers, subscriptions and animations stop with them. */
  @After
  public void closeScreens() {
    closeOpened();
  }

  public static void closeOpened() {
    for (ActivityController<? extends Activity> screen : opened) {
      screen.pause().stop().destroy();
    }
    opened.clear();
  }

  static void idle(long millis) {
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
  }

  /** What the system does when the user changes the input-method settings. */
  private static void settingsChanged(boolean enabled, boolean chosen) {
    keyboardReady(enabled, chosen);
    RuntimeEnvironment.getApplication().getContentResolver().notifyChange(Settings.Secure.getUriFor(Settings.Secure.DEFAULT_INPUT_METHOD), null);
    idle(600);
  }

  private static void reportGlEs(Activity activity, int version) {
    ConfigurationInfo info = new ConfigurationInfo();
    info.reqGlEsVersion = version;
    shadowOf(activity.getSystemService(ActivityManager.class)).setDeviceConfigurationInfo(info);
  }

  private String toastText() {
    return ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.toast_text)).getText().toString();
  }

  @Test
  public void theGuideEnablesThenSwitchesTheKeyboardThenOpensTheCarousel() {
    keyboardReady(false, false);
    Activity guide = launch();
    reportGlEs(guide, 0x20000);
    assertEquals(PACKAGE + "GuideNewActivity", guide.getClass().getName());
    assertFalse(guide.isFinishing());
    assertFalse(guide.findViewById(R.id.rv_down).isEnabled());

    // step 1: the dialog, then the system's input-method settings and the toast that shows what to do there
    guide.findViewById(R.id.rv_up).performClick();
    ShadowDialog.getLatestDialog().findViewById(R.id.guide_preview_dialog_ok).performClick();
    assertEquals(Settings.ACTION_INPUT_METHOD_SETTINGS, shadowOf(guide).getNextStartedActivity().getAction());
    idle(1000);
    assertEquals(app.getString(R.string.step1_text), toastText());

    // the user enables the keyboard there: the guide comes back on step 2
    settingsChanged(true, false);
    assertEquals(guide.getClass().getName(), shadowOf(guide).getNextStartedActivity().getComponent().getClassName());
    assertTrue(guide.findViewById(R.id.rv_down).isEnabled());
    assertFalse(guide.findViewById(R.id.rv_up).isEnabled());
    assertEquals(View.VISIBLE, guide.findViewById(R.id.iv_enable_ok).getVisibility());

    // step 2: the picker, with its toast; choosing the keyboard there moves on to the carousel (OpenGL ES 2)
    guide.findViewById(R.id.rv_down).performClick();
    idle(400);
    assertEquals(app.getString(R.string.step2_text), toastText());
    settingsChanged(true, true);
    assertEquals(PACKAGE + "GuideThemeActivity", shadowOf(guide).getNextStartedActivity().getComponent().getClassName());
    assertTrue(guide.isFinishing());
  }

  @Test
  public void withoutOpenGlEs2OrWithTheKeyboardReadyTheGuideGoesHome() {
    keyboardReady(true, false);
    Activity guide = launch();
    reportGlEs(guide, 0x10001);
    guide.findViewById(R.id.rv_down).performClick();
    settingsChanged(true, true);
    assertEquals(PACKAGE + "KeyboardMainActivity", shadowOf(guide).getNextStartedActivity().getComponent().getClassName());
    assertTrue(guide.isFinishing()); // back on the home screen leaves the app, not the guide that opens it again

    Activity again = launch(); // a later start, the keyboard set up
    assertEquals(PACKAGE + "KeyboardMainActivity", shadowOf(again).getNextStartedActivity().getComponent().getClassName());
    assertTrue(again.isFinishing());
  }

  @Test
  public void theCarouselAppliesTheThemeDraggedToTheFront() {
    keyboardReady(true, true);
    Activity carousel = open(new Intent().setClassName(app, PACKAGE + "GuideThemeActivity"));
    View apply = carousel.findViewById(R.id.guide_theme_apply_button_shadow_layout);
    assertEquals(View.GONE, apply.getVisibility());
    idle(5000); // the ring comes into place, then the apply button flies in and the tip's letters hop
    assertEquals(View.VISIBLE, apply.getVisibility());
    assertEquals(View.VISIBLE, carousel.findViewById(R.id.guide_theme_choose_tip_text_view).getVisibility());

    // a drag of 750 px turns the ring by 120 degrees: the third theme is in front
    View ring = ((ViewGroup) carousel.findViewById(R.id.guide_theme_gl_surface_view_layout)).getChildAt(0);
    long t = SystemClock.uptimeMillis();
    ring.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 500, 0));
    ring.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_MOVE, 840, 500, 0));
    ring.dispatchTouchEvent(MotionEvent.obtain(t, t + 200, MotionEvent.ACTION_UP, 850, 500, 0));
    carousel.findViewById(R.id.guide_theme_apply_button).performClick();
    Intent home = shadowOf(carousel).getNextStartedActivity();
    assertEquals(PACKAGE + "KeyboardMainActivity", home.getComponent().getClassName());
    assertEquals(app.getString(R.string.theme_id_two), home.getStringExtra("theme_id"));
    assertTrue(home.getBooleanExtra("show_keyboard", false));
    assertTrue(carousel.isFinishing());
  }

  @Test
  public void aGuardedScreenSendsTheUserBackToTheGuideUntilTheKeyboardIsChosen() {
    keyboardReady(true, false);
    Activity about = Robolectric.buildActivity(KeyboardAboutActivity.class).setup().get();
    Intent back = shadowOf(about).getNextStartedActivity();
    assertEquals(PACKAGE + "GuideNewActivity", back.getComponent().getClassName());
    assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK, back.getFlags());
    assertTrue(about.isFinishing());
    assertEquals(PACKAGE + "GuideNewActivity", open(back).getClass().getName());
  }
}
