package android.app.wallpaper;

/**
 * A placeholder for the host, not the app: Robolectric 4.18.1's ShadowWallpaperManager names this
 * SDK 36 class in its methods, so WallpaperManager fails to load on SDK 35 without it.
 */
public final class WallpaperDescription {
}
