package android.app.wallpaper;

/**
 * Robolectric 4.18.1's ShadowWallpaperManager names this Android 16 class in its method signatures,
 * and android-all for SDK 35 lacks it, so WallpaperManager cannot load in tests without it. Nothing
 * uses it.
 */
public final class WallpaperDescription {
}
