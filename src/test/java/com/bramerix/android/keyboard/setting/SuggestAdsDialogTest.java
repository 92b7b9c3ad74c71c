package com.bramerix.android.keyboard.setting;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import com.bramerix.android.keyboard.R;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SuggestAdsDialogTest {

  @Test
  public void showsWithoutAnAdAndClosesOnATap() {
    SuggestAdsDialog dialog = Robolectric.buildActivity(SuggestAdsDialog.class).setup().get();
    shadowOf(Looper.getMainLooper()).idle(); // both ad sources answer "no fill"
    assertNotNull(dialog.adContainer.findViewById(R.id.sponsored_label));
    assertFalse(dialog.isFinishing());

    dialog.findViewById(R.id.suggestion_ads_dialog).performClick();
    assertTrue(dialog.isFinishing());
  }
}
