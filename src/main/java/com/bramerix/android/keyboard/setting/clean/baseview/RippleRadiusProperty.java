/*
 * Exposes the ripple layout's radius as a Float Property, so an animator can drive it through
 * getRadius and setRadius on whichever target it animates.
 */
package com.bramerix.android.keyboard.setting.clean.baseview;

import android.util.Property;

final class RippleRadiusProperty extends Property<MaterialRippleLayoutNowShrink, Float> {
    final MaterialRippleLayoutNowShrink layout;

    RippleRadiusProperty(MaterialRippleLayoutNowShrink materialRippleLayoutNowShrink, Class type, String name) {
        super(type, name);
        this.layout = materialRippleLayoutNowShrink;
    }

    public final Float get(MaterialRippleLayoutNowShrink target) {
        return target.getRadius();
    }

    public final void set(MaterialRippleLayoutNowShrink target, Float value) {
        target.setRadius(value);
    }
}
