package com.bramerix.android.keyboard.setting;

/**
 * One cell of the settings grid: a label, an icon resource and the negative action code handled on
 * tap.
 */
public final class SettingItem {

    /**
     * 名称
     */
    String title;

    /**
     * 图标
     */
    int iconRes;

    /**
     * 动作
     */
    int actionId;

    /**
     * 构造方法
     *
     * @param title    名称
     * @param iconRes  图标
     * @param actionId 动作
     */
    public SettingItem(String title, int iconRes, int actionId) {
        this.title = title;
        this.iconRes = iconRes;
        this.actionId = actionId;
    }
}
