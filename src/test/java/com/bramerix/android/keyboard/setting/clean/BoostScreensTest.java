package com.bramerix.android.keyboard.setting.clean;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import com.bramerix.android.keyboard.R;
import com.bramerix.android.keyboard.setting.clean.data.BoostDataProvider;
import java.time.Duration;
import java.util.Arrays;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowActivityManager;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = BoostScreensTest.FreeingActivityManager.class)
public class BoostScreensTest {

  private static final long MB = 1024 * 1024;
  private static final String OTHER = "com.example.music";

  /** The device's part: stopping a package's background processes gives back 300 MB. */
  @Implements(ActivityManager.class)
  public static class FreeingActivityManager extends ShadowActivityManager {
    @Implementation
    @Override
    protected void killBackgroundProcesses(String packageName) {
      super.killBackgroundProcesses(packageName);
      ActivityManager.MemoryInfo info = new ActivityManager.MemoryInfo();
      getMemoryInfo(info);
      info.availMem += 300 * MB;
      setMemoryInfo(info);
    }
  }

  private FreeingActivityManager activityManager;

  @Before
  public void setUp() {
    Context app = RuntimeEnvironment.getApplication();
    activityManager = Shadow.extract(app.getSystemService(Context.ACTIVITY_SERVICE));
    ActivityManager.MemoryInfo info = new ActivityManager.MemoryInfo();
    info.availMem = 1000 * MB;
    info.totalMem = 4000 * MB;
    activityManager.setMemoryInfo(info);
  }

  private static ActivityManager.RunningServiceInfo service(String packageName) {
    ActivityManager.RunningServiceInfo info = new ActivityManager.RunningServiceInfo();
    info.process = packageName;
    info.service = new ComponentName(packageName, packageName + ".PlayerService");
    return info;
  }

  @Test
  public void boostStopsTheOtherPackagesAndEndsOnTheResultPanelWithTheFreedMemory() {
    String own = RuntimeEnvironment.getApplication().getPackageName();
    activityManager.setServices(Arrays.asList(service(own), service(OTHER)));
    ActivityController<BoostResultActivity> controller = Robolectric.buildActivity(BoostResultActivity.class).setup();
    BoostResultActivity activity = controller.get();
    assertEquals(View.INVISIBLE, activity.resultView.getVisibility());

    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));

    // 300 MB freed of the 3000 MB in use: 10 %
    assertEquals("Freed 300MB", activity.releaseText.getText().toString());
    assertEquals("Boosted 10%", activity.percentText.getText().toString());
    assertEquals("10", activity.memorySizeText.getText().toString());
    assertTrue(activityManager.isPackageForceStopped(OTHER));
    assertFalse(activityManager.isPackageForceStopped(own));
    // the rocket has flown off and the result panel is in
    assertEquals(130f, activity.resultBackgroundView.getPercent(), 0f);
    assertEquals(View.VISIBLE, activity.resultBackgroundView.getVisibility());
    assertEquals(View.VISIBLE, activity.resultView.getVisibility());
    assertEquals(View.VISIBLE, activity.releaseText.getVisibility());
    assertTrue(activity.rocketAppearView.getTranslationY() < 0);
    // the ad slot takes the ad that the loader hands over
    View ad = new View(activity);
    activity.adCallback.onAdViewReady(ad);
    assertSame(ad, ((ViewGroup) activity.resultView.getChildAt(0)).getChildAt(0));

    activity.findViewById(R.id.iv_back).performClick();
    assertTrue(activity.isFinishing());
    controller.pause().stop().destroy();
  }

  @Test
  public void nothingToStopFreesNothingAndTheScreenShowsItsFloorOfFivePercent() {
    activityManager.setServices(Arrays.asList(service(RuntimeEnvironment.getApplication().getPackageName())));
    assertEquals(0, BoostDataProvider.getFreedMemoryMb());
    assertEquals(0f, BoostDataProvider.getBoostPercent(), 0f);
    assertEquals(null, activityManager.getBackgroundPackage());

    BoostResultActivity activity = Robolectric.buildActivity(BoostResultActivity.class).setup().get();
    assertEquals("Freed 0MB", activity.releaseText.getText().toString());
    assertEquals("Boosted 5%", activity.percentText.getText().toString());
  }

  /** Lays the view out at twice the size and draws it, then at the size and draws it afresh; the point at 3/4 of the larger size is in the first shape only. */
  private static void drawShrunk(View view, int width, int height) {
    Bitmap bitmap = Bitmap.createBitmap(2 * width, 2 * height, Bitmap.Config.ARGB_8888);
    for (int scale = 2; scale >= 1; scale--) {
      view.measure(View.MeasureSpec.makeMeasureSpec(scale * width, View.MeasureSpec.EXACTLY),
          View.MeasureSpec.makeMeasureSpec(scale * height, View.MeasureSpec.EXACTLY));
      view.layout(0, 0, scale * width, scale * height);
      bitmap.eraseColor(Color.TRANSPARENT);
      view.draw(new Canvas(bitmap));
      assertEquals(view + " drawn at " + scale + "x", scale == 2, Color.alpha(bitmap.getPixel(3 * width / 2, 3 * height / 2)) > 0);
    }
  }

  @Test
  public void theShapesDrawnAfterASizeChangeShowOnlyTheNewShape() {
    BoostResultActivity activity = Robolectric.buildActivity(BoostResultActivity.class).setup().get();
    drawShrunk(activity.rhambus1, 100, 100);
    drawShrunk(activity.rhambus2View1, 100, 100);
    drawShrunk(activity.bottomBackgroundView, 200, 50);
  }

  @Test
  public void alreadyBoostedShowsTheTickThenTheResultPanel() {
    ActivityController<BoostResultOkActivity> controller = Robolectric.buildActivity(BoostResultOkActivity.class).setup();
    BoostResultOkActivity activity = controller.get();

    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));

    assertEquals(300, activity.okClipView.getNowPercent());
    assertEquals(130f, activity.backgroundView.getPercent(), 0f);
    assertEquals(View.VISIBLE, activity.resultView.getVisibility());
    assertEquals(View.VISIBLE, activity.releaseText.getVisibility());
    assertEquals("Boost", ((android.widget.TextView) activity.findViewById(R.id.tv_tittle)).getText().toString());
    assertEquals("Already boosted", activity.okText.getText().toString());

    activity.findViewById(R.id.iv_back).performClick();
    assertTrue(activity.isFinishing());
    controller.pause().stop().destroy();
  }

  @Test
  public void alreadyBoostedWithNoListSaysThePhoneIsAtItsBest() {
    Intent intent = new Intent(RuntimeEnvironment.getApplication(), BoostResultOkActivity.class).putExtra("noList", true);
    BoostResultOkActivity activity = Robolectric.buildActivity(BoostResultOkActivity.class, intent).setup().get();
    String text = activity.getString(R.string.no_list_optimize);
    assertEquals(text, activity.okText.getText().toString());
    assertEquals(text, activity.releaseText.getText().toString());
  }
}
