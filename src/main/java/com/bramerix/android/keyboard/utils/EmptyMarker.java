package com.bramerix.android.keyboard.utils;

/**
 * Empty marker
 */
public final class EmptyMarker implements Marker {
}
