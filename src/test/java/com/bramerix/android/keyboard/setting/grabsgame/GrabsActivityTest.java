package com.bramerix.android.keyboard.setting.grabsgame;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import com.bramerix.android.keyboard.R;
import com.bramerix.android.keyboard.utils.AppPreferences;
import com.bramerix.android.keyboard.utils.AppSettings;
import com.bramerix.android.keyboard.utils.DensityUtils;
import java.time.Duration;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowMediaPlayer.InvalidStateBehavior;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE) // the balls fly along real Paths
public class GrabsActivityTest {

  private ActivityController<GrabsActivity> controller;

  @Before
  public void setUp() {
    // the device plays the raw sounds (none ends within a test); animation frames come only as the clock moves
    ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(600_000, 0));
    ShadowChoreographer.setPaused(true);
  }

  @After
  public void closeTheGame() {
    controller.pause().stop().destroy();
  }

  private GrabsActivity open() {
    controller = Robolectric.buildActivity(GrabsActivity.class).setup();
    return controller.get();
  }

  /** Advances the clock frame by frame. */
  private static void idle(long ms) {
    shadowOf(Looper.getMainLooper()).idle();
    for (long t = 0; t < ms; t += 16) {
      shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
    }
  }

  private static String grabsText(GrabsActivity activity) {
    return activity.grabsNumText.getText().toString();
  }

  private static long storedGrabs() {
    return AppSettings.getInstance().getLong("grabs_num", -1);
  }

  /** Waits for the timer's first launch, lets that ball fly 3 s into reach and brings the claw over it. */
  private static ImageView ballInReach(GrabsActivity activity, int type) throws InterruptedException {
    for (int i = 0; i < 500 && activity.activeBalls.isEmpty(); i++) {
      Thread.sleep(10);
      idle(16); // a frame: the layout that the blinking light asks for holds later messages back until it runs
    }
    ImageView ball = activity.activeBalls.get(0);
    idle(3000);
    ball.setTag(R.id.grabs_view_tag, type);
    // the claw's centre (78 dp in) over the ball's centre (23 dp in)
    activity.grabsView.setX(ball.getX() + DensityUtils.dpToPx(23) - DensityUtils.dpToPx(78));
    return ball;
  }

  @Test
  public void goSpendsAGrabAndStoresTheCount() {
    GrabsActivity activity = open();
    long before = System.currentTimeMillis();
    activity.findViewById(R.id.iv_go).performClick();
    assertEquals("Grabs: 9", grabsText(activity));
    assertEquals(9L, storedGrabs());
    // the first grab out of 10 starts the refill clock
    assertTrue(AppPreferences.getGrabsLastTime() >= before);
    assertFalse(activity.ready);
    // nothing under the claw: it dips, snaps and sways on
    idle(500);
    assertTrue(activity.ready);
  }

  @Test
  public void aCatchUnderTheClawOpensTheBall() throws Exception {
    GrabsActivity activity = open();
    ImageView ball = ballInReach(activity, 2);
    activity.findViewById(R.id.iv_go).performClick();
    idle(2000);
    assertEquals(5, ball.getTag(R.id.grabs_view_tag));
    assertEquals(View.GONE, ball.getVisibility());
    assertTrue(activity.ballOpened);
    assertEquals(View.VISIBLE, activity.openBall.getVisibility());
    assertEquals(View.VISIBLE, activity.questionMark.getVisibility());
    // Back closes the prize and the game goes on
    assertTrue(activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
    assertEquals(View.GONE, activity.openBall.getVisibility());
    assertTrue(activity.ready);
  }

  @Test
  public void aCaughtBombExplodes() throws Exception {
    GrabsActivity activity = open();
    ballInReach(activity, 4);
    activity.findViewById(R.id.iv_go).performClick();
    idle(2000);
    assertEquals(View.VISIBLE, activity.boomImage.getVisibility());
    assertEquals(View.GONE, activity.openBall.getVisibility());
    assertEquals(View.GONE, activity.questionMark.getVisibility());
  }

  @Test
  public void atZeroGrabsTheToastTellsTheTimeToTheNextUntilItComes() {
    AppPreferences.setGrabsNum(0);
    AppPreferences.setGrabsLastTime(System.currentTimeMillis());
    GrabsActivity activity = open();
    assertEquals("Grabs: 0", grabsText(activity));
    AppPreferences.setGrabsLastTime(System.currentTimeMillis() - 30_500);
    activity.findViewById(R.id.iv_go).performClick();
    assertEquals("No grabs left. The next one comes in 01:29", ShadowToast.getTextOfLatestToast());
    assertTrue(activity.ready);
    // half an hour later the grabs are back, 10 at most, and GO spends one of them
    AppPreferences.setGrabsLastTime(System.currentTimeMillis() - 30 * 60_000);
    activity.findViewById(R.id.iv_go).performClick();
    assertEquals("Grabs: 9", grabsText(activity));
    assertEquals(9L, storedGrabs());
  }

  @Test
  public void grabsComeBackEveryTwoMinutesWhileTheGameIsClosed() {
    AppPreferences.setGrabsNum(0);
    AppPreferences.setGrabsLastTime(System.currentTimeMillis() - 250_000);
    GrabsActivity activity = open();
    assertEquals("Grabs: 2", grabsText(activity));
    // kept, though none is played yet
    assertEquals(2L, storedGrabs());
  }

  @Test
  public void theMusicButtonTogglesTheLoopAndTheChoiceIsKept() {
    GrabsActivity activity = open();
    // the player keeps to the device's states (a stopped player must be prepared again)
    shadowOf(activity.musicPlayer).setInvalidStateBehavior(InvalidStateBehavior.EMULATE);
    assertTrue(activity.musicPlayer.isPlaying());
    activity.voiceButton.performClick();
    assertFalse(activity.musicPlayer.isPlaying());
    assertFalse(activity.voiceButton.isSelected());
    assertFalse(AppSettings.getInstance().getBoolean("grabs_music", true));
    activity.voiceButton.performClick();
    assertTrue(activity.musicPlayer.isPlaying());
    assertTrue(AppSettings.getInstance().getBoolean("grabs_music", false));
    // leaving the game and coming back plays it on
    controller.pause().resume();
    assertTrue(activity.musicPlayer.isPlaying());
  }
}
