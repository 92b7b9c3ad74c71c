package com.bramerix.android.keyboard.ad;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AdLoaderTest {

  @Test
  public void triesEachSourceInOrderAndReportsTheErrors() {
    List<String> heard = new ArrayList<>();
    AdCallback callback = new AdCallback() {
      @Override public void onAdViewReady(View view) { heard.add("view"); }
      @Override public void onAdError(String errType) { heard.add(errType); }
    };
    AdLoader loader = new AdLoader(callback, RuntimeEnvironment.getApplication(),
        new ArrayList<Object>(Arrays.asList("du", 153100, "admob", "ca-app-pub-0000000000000000/0000000000")));
    shadowOf(Looper.getMainLooper()).idle();
    // the DU source fails, then the admob source fails (AdLoadListener labels it "du" as written)
    assertEquals(Arrays.asList("du", "du"), heard);
    org.junit.Assert.assertNotNull(loader.adView);
  }
}
