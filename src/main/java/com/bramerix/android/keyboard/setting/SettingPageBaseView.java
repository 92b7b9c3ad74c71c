/*
 * Base layout for the keyboard's settings pages. It holds the shared state: the LatinIME, the
 * OnInputListener that receives page actions, and the theme colors. Callers set colors through
 * setSettingPaletteViewParam, then call attach, which stores the service and listener and asks the
 * subclass to build its content.
 */
package com.bramerix.android.keyboard.setting;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.android.inputmethod.latin.LatinIME;
import com.bramerix.android.keyboard.addons.theme.ThemeColors;
import com.bramerix.android.keyboard.listener.OnInputListener;

/**
 * 设置
 */
public abstract class SettingPageBaseView extends LinearLayout {

    /**
     * @inheritDoc
     */
    public SettingPageBaseView(Context context) {
        super(context);
    }

    protected LatinIME ime;
    protected OnInputListener listener;
    protected ThemeColors colors;
    protected boolean visible;

    /**
     * @inheritDoc
     */
    public SettingPageBaseView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * @inheritDoc
     */
    public SettingPageBaseView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * 设置页面参数
     *
     * @param colors ThemeColors
     */
    public void setSettingPaletteViewParam(ThemeColors colors) {
        this.colors = colors;
    }

    /**
     * 添加设置页面的 View
     *
     * @param ime      LatinIME
     * @param listener OnInputListener
     */
    public void attach(LatinIME ime, OnInputListener listener) {
        // The ime and listener fields are assigned before populateItems, because subclasses read
        // them while building their lists and adapters.
        Context context = getContext();
        this.ime = ime;
        this.listener = listener;
        // Colors must already be set here, because subclasses such as SettingPageView read
        // colors.background during population.
        populateItems(context);
    }

    /**
     * 显示列表
     *
     * @param context Context
     */
    protected abstract void populateItems(Context context);

}
