package com.bramerix.android.keyboard.utils;

import android.content.res.ColorStateList;
import android.content.res.TypedArray;


/**
 * 通过 {@link ColorStateList} 从 {@link TypedArray} 中获取颜色
 */
public final class ColorStateUtils {

    /**
     * @param attributeIndex R.styleable
     * @param stateSet       a {@code non-null} array of view state specs
     *                       <ul>
     *                       <li>
     *                       {@code android.R.attr.state_pressed}
     *                       </li>
     *                       </ul>
     * @param defaultColor   取颜色出问题时的默认值
     */
    public static int getColorFromStateList(TypedArray typedArray, int attributeIndex, int[] stateSet, int defaultColor) {
        int result;
        final ColorStateList colorStateList = typedArray.getColorStateList(attributeIndex);
        if (colorStateList == null) {
            result = defaultColor;
        } else {
            try {
                result = colorStateList.getColorForState(stateSet, defaultColor);
            } catch (Exception e) {
                e.printStackTrace();
                result = defaultColor;
            }
        }
        return result;
    }
}
