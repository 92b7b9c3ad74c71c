/*
 * Base for detail pages opened from the settings grid. Its attach is final: it runs the base
 * attach, so the subclass populates itself, and then styles the back button and wires it to the
 * listener. SettingPageViewContainer sets height and colors before it calls attach.
 */
package com.bramerix.android.keyboard.setting;

import android.annotation.SuppressLint;
import android.content.Context;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;

import com.android.inputmethod.latin.LatinIME;
import com.bramerix.android.keyboard.R;
import com.bramerix.android.keyboard.listener.OnInputListener;
import com.bramerix.android.keyboard.utils.MiscUtils;

/**
 * description: 详情页面
 * <p>
 * 主要对应详情的页面的父页面，主要是为关闭按钮设置监听事件，接收操作，进而发送接收的操作
 * <p>
 * 例如向输入法发送设置键，关闭设置面板 #sendSettingsKey
 */
public abstract class SettingPageDetailView extends SettingPageBaseView {

    /**
     * 视图高度
     */
    protected int height;

    /**
     * @inheritDoc
     */
    public SettingPageDetailView(Context context) {
        super(context);
    }

    /**
     * @inheritDoc
     */
    public SettingPageDetailView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * @inheritDoc
     */
    public SettingPageDetailView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * @inheritDoc
     */
    @SuppressLint("RestrictedApi")
    @Override
    public final void attach(LatinIME ime, OnInputListener listener) {
        super.attach(ime, listener);
        AppCompatImageView backButton = (AppCompatImageView) findViewById(R.id.setting_page_back);
        // The back button is looked up in the subclass layout, so every detail layout must contain
        // setting_page_back. The colors field must be set before attach or this line throws.
        backButton.setSupportImageTintList(MiscUtils.createColorStateList(colors.foreground, colors.translucentForeground));
        backButton.setBackgroundColor(colors.background);
        backButton.setOnClickListener(new SettingPageBackClickListener(this, listener));
    }

    /**
     * 回调接口
     */
    public void onClose() {
    }

    /**
     * 向输入法发送设置键（关闭设置面板）
     */
    final void sendSettingsKey() {
        // Uses the ime stored by attach, so it works only after attach.
        ime.onCodeInput(-6, -2, -2, false);
    }

    public void setHeight(int height) {
        this.height = height;
    }
}
