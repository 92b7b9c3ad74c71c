/*
 * Exposes the ripple layout's alpha as an Integer Property, so an animator can read and write it
 * through getRippleAlpha and setRippleAlpha.
 */
package com.bramerix.android.keyboard.setting.clean.baseview;

import android.util.Property;

final class RippleAlphaProperty extends Property<MaterialRippleLayoutNowShrink, Integer> {
    final MaterialRippleLayoutNowShrink layout;

    RippleAlphaProperty(MaterialRippleLayoutNowShrink materialRippleLayoutNowShrink, Class type, String name) {
        super(type, name);
        this.layout = materialRippleLayoutNowShrink;
    }

    /**
     * Reads from the target the animator passes in, not from the stored layout field.
     */
    public final Integer get(MaterialRippleLayoutNowShrink target) {
        return target.getRippleAlpha();
    }

    public final void set(MaterialRippleLayoutNowShrink target, Integer value) {
        target.setRippleAlpha(value);
    }
}
