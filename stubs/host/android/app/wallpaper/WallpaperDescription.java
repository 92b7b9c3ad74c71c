/*
 * Stand-in for Android 16's android.app.wallpaper.WallpaperDescription, which the SDK 35 jar lacks:
 * Robolectric 4.18.1's ShadowWallpaperManager names it in methods for Android 16 only, and can't
 * shadow WallpaperManager on SDK 35 unless the class can be found. Nothing uses it.
 */
package android.app.wallpaper;

public final class WallpaperDescription {
}
