package com.bramerix.android.keyboard.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.text.Spanned;
import android.text.style.StrikethroughSpan;
import android.widget.TextView;
import com.bramerix.android.keyboard.R;
import com.bramerix.android.keyboard.ui.setting.LanguageManageActivityTest;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SubscriptionActivityTest {

  @Test
  public void showsItsPlansAndGrantsNothing() {
    LanguageManageActivityTest.keyboardReady(true, true);
    SubscriptionActivity activity = Robolectric.buildActivity(SubscriptionActivity.class).setup().get();
    assertEquals("12 months · $14.99", ((TextView) activity.findViewById(R.id.bt_subscriptions_12_month)).getText().toString());
    Spanned oldPrice = (Spanned) ((TextView) activity.findViewById(R.id.subscriptions_original_price_12_month)).getText();
    assertEquals("$23.88", oldPrice.toString());
    assertEquals(1, oldPrice.getSpans(0, oldPrice.length(), StrikethroughSpan.class).length);
    activity.findViewById(R.id.bt_subscriptions_1_month).performClick();
    assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    assertFalse(activity.isFinishing());
  }

  @Test
  public void sendsTheUserToTheGuideWhileTheKeyboardIsNotChosen() {
    LanguageManageActivityTest.keyboardReady(true, false);
    SubscriptionActivity activity = Robolectric.buildActivity(SubscriptionActivity.class).setup().get();
    Intent guide = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    assertEquals("com.bramerix.android.keyboard.ui.GuideNewActivity", guide.getComponent().getClassName());
    assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK, guide.getFlags());
    assertTrue(activity.isFinishing());
  }
}
