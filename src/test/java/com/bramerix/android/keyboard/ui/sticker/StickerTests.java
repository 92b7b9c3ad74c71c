package com.bramerix.android.keyboard.ui.sticker;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Bundle;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.app.AppCompatActivity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import com.bramerix.android.keyboard.host.ContentServer;
import com.bramerix.android.keyboard.listener.LayoutActionListener;
import java.time.Duration;
import org.robolectric.Robolectric;
import java.util.function.BooleanSupplier;

/** What the store tabs' tests share: a host screen for the fragments and a wait on the main looper. */
public final class StickerTests {

  /** Stands in for the home screen / Mine screen that host the tabs; counts its "try the keyboard" calls. */
  public static class Host extends AppCompatActivity implements LayoutActionListener {
    public static Fragment next;
    public int resets;

    @Override protected void onCreate(Bundle state) {
      super.onCreate(state);
      FrameLayout frame = new FrameLayout(this);
      frame.setId(android.R.id.custom);
      setContentView(frame);
      getSupportFragmentManager().beginTransaction().add(android.R.id.custom, next).commitNow();
    }

    @Override public void dimFloatingIcons() { }
    @Override public void hideSearchInput() { }
    @Override public void onReset() { resets++; }
  }

  /** Shows the fragment in a new host screen. */
  public static <F extends Fragment> F host(F fragment) {
    Host.next = fragment;
    Robolectric.buildActivity(Host.class).setup();
    return fragment;
  }

  /** The server answers that page of the prefix with an error status; gives back its route, to put back. */
  public static ContentServer.Route failPage(String prefix, String page) {
    ContentServer.Route[] real = new ContentServer.Route[1];
    real[0] = ContentServer.route(prefix, (path, query) -> page.equals(query.get("page")) ? null : real[0].answer(path, query));
    return real[0];
  }

  /** A finger scrolls the list down to its end. */
  public static void scrollToEnd(RecyclerView list) {
    for (int i = 0; i < 50 && ((LinearLayoutManager) list.getLayoutManager()).findLastVisibleItemPosition()
        < list.getAdapter().getItemCount() - 1; i++) {
      list.scrollBy(0, 500);
      shadowOf(Looper.getMainLooper()).idle();
    }
  }

  /** A finger pulls the list down from its top and lets go. */
  public static void pull(View layout) {
    long t = SystemClock.uptimeMillis();
    layout.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 50, 0));
    for (int y = 80; y <= 450; y += 30) {
      layout.dispatchTouchEvent(MotionEvent.obtain(t, t + y, MotionEvent.ACTION_MOVE, 100, y, 0));
    }
    layout.dispatchTouchEvent(MotionEvent.obtain(t, t + 500, MotionEvent.ACTION_UP, 100, 450, 0));
  }

  /** Runs the main looper (where OkHttp, Glide and the services post) until the condition holds. */
  public static void waitFor(String what, BooleanSupplier condition) throws InterruptedException {
    boolean met = condition.getAsBoolean();
    for (int i = 0; i < 500 && !met; i++) {
      shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10)); // posts, delays included
      Thread.sleep(10);
      met = condition.getAsBoolean();
    }
    assertTrue(what, met);
  }
}
