package com.bramerix.android.keyboard.ui.setting;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;
import com.bramerix.android.keyboard.R;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class KeyboardAboutActivityTest {

  @Test
  public void showsTheVersionAndOpensMailAndTerms() {
    LanguageManageActivityTest.keyboardReady(true, true);
    KeyboardAboutActivity activity = Robolectric.buildActivity(KeyboardAboutActivity.class).setup().get();
    assertEquals("1.0", ((TextView) activity.findViewById(R.id.about_version)).getText().toString());
    activity.findViewById(R.id.about_email).performClick();
    Intent mail = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
    assertEquals("feedback@keyboard.example", mail.getStringArrayExtra(Intent.EXTRA_EMAIL)[0]);
    activity.findViewById(R.id.about_service).performClick();
    assertEquals("https://terms.example/home", shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getDataString());
  }
}
