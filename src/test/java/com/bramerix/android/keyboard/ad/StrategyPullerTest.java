package com.bramerix.android.keyboard.ad;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.os.Message;
import com.bramerix.android.keyboard.host.ContentServer;
import com.duapps.ad.base.AdConfig;
import com.duapps.ad.internal.request.StrategyPuller;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class StrategyPullerTest {

  private final Context context = RuntimeEnvironment.getApplication();

  @After
  public void backToProd() {
    StrategyPuller.setEnvironment("prod");
  }

  @Test
  public void pullsTheStandInsStrategyAndKeepsItsLastModified() throws Exception {
    ContentServer.start();
    try {
      new StrategyPuller(context).handleMessage(Message.obtain(null, 5));
      for (int i = 0; i < 300 && AdConfig.getStrategyLastModified(context) == 0; i++) {
        Thread.sleep(50);
      }
      assertEquals(1704067200000L, AdConfig.getStrategyLastModified(context)); // Mon, 01 Jan 2024 00:00:00 GMT
      assertTrue(ContentServer.requests.stream().anyMatch(r -> r.startsWith("mblapi.ssl2.adnetwork.example/adunion/slot/getSrcPrio?")));
    } finally {
      ContentServer.stop();
    }
  }

  @Test
  public void unreachableStrategyHostCountsAsAPullAndKeepsTheLastModified() throws Exception {
    StrategyPuller.setEnvironment("dev"); // a host:port that no stand-in serves
    AdConfig.setStrategyLastModified(context, 1234L);
    new StrategyPuller(context).handleMessage(Message.obtain(null, 5));
    for (int i = 0; i < 300 && AdConfig.getLastStrategyTime(context) == 0; i++) {
      Thread.sleep(50);
    }
    assertTrue("the failed pull is timed, so the next one waits 6 h", AdConfig.getLastStrategyTime(context) > 0);
    assertEquals(1234L, AdConfig.getStrategyLastModified(context));
  }
}
