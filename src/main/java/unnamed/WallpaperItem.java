/*
 * Holds one bitmap, fixed at construction, for a WallpaperAdapter cell to show.
 */
package unnamed;

import android.graphics.Bitmap;

/**
 * A wallpaper of the grid.
 */
public class WallpaperItem {
    private final Bitmap bitmap;

    public WallpaperItem(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    public Bitmap getBitmap() {
        return bitmap;
    }
}
