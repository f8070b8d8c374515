// Fills a gap of Robolectric 4.18.1: its WallpaperManager shadow names this SDK 36 class, absent from SDK 35.
package android.app.wallpaper;

public final class WallpaperDescription {
}
