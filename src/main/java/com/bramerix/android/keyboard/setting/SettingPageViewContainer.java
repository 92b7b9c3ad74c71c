/*
 * Frame that hosts the settings grid and at most one detail page, and acts as the OnInputListener
 * for both. showPage builds a new SettingPageView. onShow either starts an activity, sends key
 * codes to LatinIME, or inflates a detail view and swaps it in with animations. onDismiss swaps it
 * back and removes the detail view. Each page is given this container's colors before attach.
 */
package com.bramerix.android.keyboard.setting;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;

import com.android.inputmethod.latin.LatinIME;
import com.bramerix.android.keyboard.R;
import com.bramerix.android.keyboard.addons.theme.ThemeColors;
import com.bramerix.android.keyboard.listener.OnInputListener;
import com.bramerix.android.keyboard.setting.clean.BoostResultActivity;
import com.bramerix.android.keyboard.setting.clean.BoostResultOkActivity;
import com.bramerix.android.keyboard.setting.grabsgame.GrabsActivity;
import com.bramerix.android.keyboard.ui.setting.LanguageManageActivity;
import com.bramerix.android.keyboard.ui.setting.SettingTweaksActivity;
import com.bramerix.android.keyboard.utils.AppSettings;
import com.bramerix.android.keyboard.utils.MiscUtils;

public class SettingPageViewContainer extends FrameLayout implements OnInputListener {

    /**
     * 设置页面View
     */
    private SettingPageView settingView;
    /**
     * 设置页面内的详细设置View
     */
    public SettingPageDetailView detailView;

    /**
     * One ThemeColors instance is shared by the grid and every detail page. The constructor fills
     * it in.
     */
    private ThemeColors colors = new ThemeColors();

    /**
     * @inheritDoc
     */
    public SettingPageViewContainer(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * @inheritDoc
     */
    public SettingPageViewContainer(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        colors.darkBackground = context.getResources().getColor(R.color.default_dark_setting_background_color);
        colors.lightBackground = context.getResources().getColor(R.color.default_light_setting_background_color);
        colors.background = context.getResources().getColor(R.color.light_translucent_setting_background_color);
        colors.foreground = Color.BLACK;
        // Keeps the RGB of the foreground and sets alpha to 0x7F. For black, 0xFF000000 & 0xFFFFFF
        // | 0x7F000000 gives 0x7F000000.
        colors.translucentForeground = colors.foreground & 0xFFFFFF | 0x7F000000;
        colors.dimmedForeground = colors.foreground & 0xFFFFFF | 0x7F000000;

    }

    /**
     * 显示
     *
     * @param ime 输入服务
     */
    public final void showPage(LatinIME ime) {

        // Each call discards any existing grid and detail view and builds a fresh grid.
        removeAllViews();

        settingView = (SettingPageView) LayoutInflater.from(getContext()).inflate(R.layout.setting_page_root_layout, this, false);
        addView(settingView);
        // Colors must be set before attach, because attach populates the grid and reads
        // colors.background.
        settingView.setSettingPaletteViewParam(colors);
        settingView.attach(ime, this);
    }

    /**
     * 关闭详情页，重新显示设置页
     */
    @Override
    public final void onDismiss() {
        // The grid is only made visible again, since switchToDetail hid it without removing it.
        if (settingView != null) {
            Animation animation = AnimationUtils.loadAnimation(getContext(), R.anim.view_in_top_to_bottom);
            settingView.setAnimation(animation);
            animation.start();
            settingView.setVisibility(VISIBLE);
        }
        // detailView is used without a null check, so this method expects an earlier onShow to
        // have set it.
        Animation animation = AnimationUtils.loadAnimation(getContext(), R.anim.view_out_top_to_bottom);
        detailView.setAnimation(animation);
        animation.start();
        removeView(detailView);
    }

    /**
     * 处理设置项点击
     *
     * @param ime      输入服务
     * @param actionId Action ActionID
     */
    @Override
    public final void onShow(LatinIME ime, int actionId) {
        switch (actionId){
            case -10018:
                // 300000 ms is five minutes. If the last boost was 2 minutes ago, the OK activity
                // opens and the stored time is kept. After 6 minutes, BoostResultActivity opens
                // and the time is reset to now.
                if((System.currentTimeMillis() - AppSettings.getInstance().getLong("last_boost_time", 0L)) <= 300000){
                    ime.startActivity(new Intent(ime, BoostResultOkActivity.class).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
                }else {
                    ime.startActivity(new Intent(ime, BoostResultActivity.class).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
                    AppSettings.getInstance().putLong("last_boost_time", System.currentTimeMillis());
                }
                return;
            case -10019:
                Intent intent = new Intent(ime, GrabsActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                ime.startActivity(intent);
                return;
            case -10014:
                ime.onCodeInput(-14, -1, -1, false);
                ime.onCodeInput(-18, -1, -1, false);
                return;
            case -10017:
                // Only -10017 and -10007 break out of the switch instead of returning. Ids not
                // listed also fall through to switchToDetail, which then uses whatever detailView
                // already holds.
                detailView = (SettingPageClipboardView) LayoutInflater.from(getContext()).inflate(R.layout.setting_page_clipboard_layout, this, false);
                break;
            case -10015:
                ime.onCodeInput(-7, -1, -1, false);
                return;
            case -10013:
                MiscUtils.sendFeedbackEmail();
                return;
            case -10012:
                Intent settingIntent = new Intent(ime, SettingTweaksActivity.class);
                // The page extra is 5. CLEAR_TOP and NEW_TASK are added, and the activity is
                // started from the view's context rather than from ime.
                settingIntent.putExtra("SETTING_PAGE", 5);
                settingIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                settingIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                getContext().startActivity(settingIntent);
                return;
            case -10011:
                ime.startActivity(new Intent(ime, LanguageManageActivity.class).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
                return;
            case -10016:
                ime.onCodeInput(-14, -1, -1, false);
                ime.onCodeInput(-19, -1, -1, false);
                return;
            case -10007:
                detailView = (SettingPageSelectorView) LayoutInflater.from(getContext()).inflate(R.layout.setting_page_selector_utility_layout, this, false);
                // The detail view receives the container's current height before it is attached.
                detailView.setHeight(getHeight());
                break;
        }
        switchToDetail(ime);
    }

    /**
     * 跳转到设置详情
     *
     * @param ime 输入服务
     */
    private void switchToDetail(LatinIME ime) {
        if (settingView != null) {
            // The grid is set to GONE rather than removed, so onDismiss can show it again.
            Animation animation = AnimationUtils.loadAnimation(getContext(), R.anim.view_out_bottom_to_top);
            settingView.setAnimation(animation);
            animation.start();
            settingView.setVisibility(GONE);
        }
        if (detailView != null) {
            Animation animation = AnimationUtils.loadAnimation(getContext(), R.anim.view_in_bottom_to_top);
            detailView.setAnimation(animation);
            animation.start();
            addView(detailView);
            // As in showPage, colors come before attach, because SettingPageDetailView.attach
            // tints the back button from colors.
            detailView.setSettingPaletteViewParam(colors);
            detailView.attach(ime, this);
        }
    }

    /**
     * 还原 View
     */
    public final void reset() {
        // Clearing the fields makes the next showPage start from nothing.
        settingView = null;
        detailView = null;
        removeAllViews();
    }
}
