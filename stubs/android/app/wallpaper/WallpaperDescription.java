/*
 * Stand-in for tests only, not part of the app: Robolectric 4.18.1's wallpaper shadow names this
 * SDK 36 class, which SDK 35 lacks, so Context.setWallpaper dies with NoClassDefFoundError without
 * it. An empty class of that name on the test class path is enough.
 */
package android.app.wallpaper;

public final class WallpaperDescription {
}
