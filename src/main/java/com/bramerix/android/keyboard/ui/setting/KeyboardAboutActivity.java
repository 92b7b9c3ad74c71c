/*
 * About screen that draws edge to edge under a transparent status bar and shows the installed
 * version name. Tapping the email row opens an email chooser, and tapping the service row opens a
 * terms page in a browser. Any failure while reading the version or starting an activity is
 * swallowed, so the field stays blank or the tap does nothing.
 */
package com.bramerix.android.keyboard.ui.setting;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bramerix.android.keyboard.R;
import com.bramerix.android.keyboard.ui.GuideGuardActivity;
import com.bramerix.android.keyboard.utils.DisplayUtils;
import com.bramerix.android.keyboard.view.RegularTextView;
import com.bramerix.android.keyboard.view.StatusBarPaddingHelper;

public class KeyboardAboutActivity extends GuideGuardActivity implements View.OnClickListener
{
  @Override
  public void onCreate(Bundle savedInstanceState)
  {
    super.onCreate(savedInstanceState);

    setContentView(R.layout.keyboard_about_app);

    // On API 21 and later, the window draws its own system bar background and the layout extends
    // under the status bar, which is made transparent.
    if (Build.VERSION.SDK_INT >= 21) getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);

    if (Build.VERSION.SDK_INT >= 21)
    {
      getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
      getWindow().setStatusBarColor(Color.TRANSPARENT);
    }

    // From API 19 the status bar is translucent, so the spacer view is sized to the status bar
    // height to keep the content below it.
    if (Build.VERSION.SDK_INT >= 19)
    {
      getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
      RelativeLayout view = (RelativeLayout) findViewById(R.id.v_for442);
      view.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DisplayUtils.getStatusBarHeight(this)));
    }

    View rootView = findViewById(android.R.id.content);
    StatusBarPaddingHelper statusBarPaddingHelper = new StatusBarPaddingHelper(rootView);

    ((RegularTextView) findViewById(R.id.tv_label)).setText(R.string.vivi_about);

    findViewById(R.id.about_email).setOnClickListener(this);
    findViewById(R.id.about_service).setOnClickListener(this);

    try
    {
      PackageManager manager = this.getPackageManager();
      // Flags 0 asks only for basic package info, which is enough for versionName.
      PackageInfo info = manager.getPackageInfo(this.getPackageName(), 0);
      ((TextView) findViewById(R.id.about_version)).setText(info.versionName);
    }
    catch (Throwable w)
    {
      //just ignore
    }
  }

  @Override
  public void onClick(View v)
  {
    switch (v.getId())
    {
      case R.id.about_email:
        try
        {
          // The message/rfc822 type steers the chooser toward email apps, and the recipient comes
          // from a string resource.
          Intent emailIntent = new Intent(Intent.ACTION_SEND);
          emailIntent.setType("message/rfc822");
          emailIntent.putExtra(Intent.EXTRA_EMAIL, new String[]{getString(R.string.vivi_email_address)});
          startActivity(Intent.createChooser(emailIntent, "Send Email"));
        }
        catch (Throwable ignored)
        {
        }
        break;
      case R.id.about_service:
        try
        {
          // ACTION_VIEW on an https URI opens it in whichever app handles web links; if no app
          // does, the catch keeps the tap from crashing.
          Uri uri = Uri.parse("https://terms.example/home");
          Intent term = new Intent(Intent.ACTION_VIEW, uri);
          startActivity(term);
        }
        catch (Throwable ignored)
        {
        }
        break;
    }
  }
}
