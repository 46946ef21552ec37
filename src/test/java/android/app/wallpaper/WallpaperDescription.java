package android.app.wallpaper;

/**
 * Test-only: Robolectric 4.18.1's ShadowWallpaperManager uses this API 36 class, missing from SDK
 * 35's android-all, so WallpaperManager failed to load (NoClassDefFoundError).
 */
public final class WallpaperDescription {}
