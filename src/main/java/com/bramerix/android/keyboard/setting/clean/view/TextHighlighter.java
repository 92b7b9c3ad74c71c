/*
 * Builds a SpannableString in which the first occurrence of needLightText is drawn in the
 * text_grey colour resource at 17 dp converted to pixels; the rest of the text keeps its default
 * style.
 */
package com.bramerix.android.keyboard.setting.clean.view;

import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;

import com.bramerix.android.keyboard.AnyApplication;
import com.bramerix.android.keyboard.R;
import com.bramerix.android.keyboard.utils.DisplayUtils;

public final class TextHighlighter {
    //高亮文字
    public static SpannableString highlightText(String text, String needLightText) {
        SpannableString spannableString = new SpannableString(text);
        ForegroundColorSpan stdSpan = new ForegroundColorSpan(AnyApplication.appContext
                .getResources()
                .getColor(R.color.text_grey));// 获取高亮前景色
        AbsoluteSizeSpan absoluteSpan = new AbsoluteSizeSpan(DisplayUtils.dpToPx(17));// 高亮字号
        // needLightText must occur in text, because its indexOf result is the span start. For
        // "Freed 120MB" and "120MB" the span covers 6 to 11, and the exclusive flags keep text
        // inserted at either edge unstyled.
        spannableString.setSpan(stdSpan, text.indexOf(needLightText), text.indexOf(needLightText) + needLightText.length(),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);// 设置高亮
        spannableString.setSpan(absoluteSpan, text.indexOf(needLightText), text.indexOf(needLightText) + needLightText.length(),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);// 设置高亮
        return spannableString;
    }

}
