/*
 * Empty interface declaring no methods, usable as a shared type tag.
 */
package com.bramerix.android.keyboard.utils;

public interface Marker {
}
