/*
 * Shows the settings screen and sends each tapped row to its destination. onViewCreated makes the
 * fragment the click listener for every row, and onClick switches on the clicked view's id. Most
 * rows start another activity. The cache, share, feedback and rating rows act in place. The four
 * tweak rows all open SettingTweaksActivity and differ only in the integer page passed under the
 * SETTING_PAGE extra.
 */
package com.bramerix.android.keyboard.ui.setting;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.bramerix.android.keyboard.R;
import com.bramerix.android.keyboard.ui.SubscriptionActivity;
import com.bramerix.android.keyboard.utils.CacheUtils;
import com.bramerix.android.keyboard.utils.DebugLog;
import com.bramerix.android.keyboard.utils.GifFileUtils;
import com.bramerix.android.keyboard.utils.MiscUtils;

public final class SettingsFragment extends Fragment implements View.OnClickListener {
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself, and attaching it here as well would add it twice.
        return inflater.inflate(R.layout.vivi_fragment_settings, container, false);
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Activity activity = getActivity();
        // Every id registered here needs a matching case in onClick. The switch there has no
        // default, so a row without a case would take taps and do nothing.
        view.findViewById(R.id.screen_preferences).setOnClickListener(this);
        view.findViewById(R.id.screen_gesture).setOnClickListener(this);
        view.findViewById(R.id.screen_correction).setOnClickListener(this);
        view.findViewById(R.id.screen_advanced).setOnClickListener(this);
        view.findViewById(R.id.cache_settings).setOnClickListener(this);
        view.findViewById(R.id.keyboard_font_style_settings).setOnClickListener(this);
        view.findViewById(R.id.keyboard_sound_style_settings).setOnClickListener(this);
        view.findViewById(R.id.language_settings).setOnClickListener(this);
        view.findViewById(R.id.bt_subscriptions).setOnClickListener(this);
        view.findViewById(R.id.share_settings).setOnClickListener(this);
        view.findViewById(R.id.about_settings).setOnClickListener(this);
        view.findViewById(R.id.feedback_settings).setOnClickListener(this);
        view.findViewById(R.id.rating_settings).setOnClickListener(this);
    }

    @Override
    public final void onClick(View v) {
        Activity activity = getActivity();
        // getActivity() returns null once the fragment is detached, so a late click does nothing
        // instead of building intents with a null context.
        if (activity == null) {
            return;
        }

        switch (v.getId()) {
            case R.id.keyboard_font_style_settings: {
                Intent intent = new Intent(activity, SettingFontListActivity.class);
                startActivity(intent);
                break;
            }
            case R.id.keyboard_sound_style_settings: {
                Intent intent = new Intent(activity, SettingSoundsListActivity.class);
                startActivity(intent);
                break;
            }
            case R.id.language_settings: {
                Intent intent = new Intent(activity, LanguageManageActivity.class);
                startActivity(intent);
                break;
            }
            case R.id.bt_subscriptions: {
                Intent intent = new Intent(activity, SubscriptionActivity.class);
                startActivity(intent);
                break;
            }
            case R.id.cache_settings: {
                try {
                    // The size is read before clearing so the toast can report how much was freed.
                    // Swapping these two calls would report the size of the already emptied cache.
                    String cacheSize = CacheUtils.getTotalCacheSize(getActivity());
                    CacheUtils.clearAllCache(getActivity());
                    // A failure in either measuring or clearing, errors included, falls through to
                    // the catch, which shows a fixed zero-size message instead of the measured
                    // one.
                    Toast.makeText(getActivity(), cacheSize + " was successfully cleaned", Toast.LENGTH_SHORT).show();
                } catch (Throwable throwable) {
                    throwable.printStackTrace();
                    Toast.makeText(getActivity(), "0 Kb was successfully cleaned", Toast.LENGTH_SHORT).show();
                }

                break;
            }
            case R.id.share_settings: {
                GifFileUtils.shareApp(getActivity());
                break;
            }
            case R.id.about_settings: {
                startActivity(new Intent(activity, KeyboardAboutActivity.class));
                break;
            }
            case R.id.feedback_settings: {
                MiscUtils.sendFeedbackEmail();
                break;
            }
            case R.id.rating_settings: {
                // Opens this app's own store listing through a market: URI built from its package
                // name. If no installed app handles that scheme, startActivity throws, and the
                // exception is logged so the tap simply does nothing.
                Context context = getActivity();
                try {
                    Intent marketIntent = new Intent(Intent.ACTION_VIEW);
                    marketIntent.setData(Uri.parse("market://details?id=" + context.getPackageName()));
                    // The listing is launched as a new task rather than stacked onto this
                    // activity's back stack.
                    marketIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(marketIntent);
                } catch (Exception e) {
                    DebugLog.log("SettingsFragment", "Could not launch Store search!", e);
                }
                break;
            }
            case R.id.screen_advanced: {
                // Each tweak row maps to a fixed page number: advanced 11, correction 10, gesture
                // 9 and preferences 7.
                openTweaksPage(activity, 11);
                break;
            }
            case R.id.screen_correction: {
                openTweaksPage(activity, 10);
                break;
            }
            case R.id.screen_gesture: {
                openTweaksPage(activity, 9);
                break;
            }
            case R.id.screen_preferences: {
                openTweaksPage(activity, 7);
                break;
            }
        }
    }

    /**
     * Starts SettingTweaksActivity with the chosen page number under the SETTING_PAGE key. Any
     * change to that key string must also be made wherever the extra is read.
     */
    private void openTweaksPage(Activity activity, int settingPage) {
        Intent intent = new Intent(activity, SettingTweaksActivity.class);
        intent.putExtra("SETTING_PAGE", settingPage);
        startActivity(intent);
    }
}
