/*
 * ArrayAdapter that fills each grid cell with its WallpaperItem's bitmap, inflating the given
 * layout only when no view is offered for reuse.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;

import java.util.List;

/**
 * Shows each wallpaper's bitmap in a cell of the given layout, whose root is an ImageView.
 */
public class WallpaperAdapter extends ArrayAdapter<WallpaperItem> {
    private final int layoutRes;

    public WallpaperAdapter(Context context, int layoutRes, List<WallpaperItem> items) {
        // The layout id is also kept here because getView inflates it itself.
        super(context, layoutRes, items);
        this.layoutRes = layoutRes;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled cell is reused, and only its bitmap is replaced.
        if (convertView == null) {
            convertView = LayoutInflater.from(getContext()).inflate(layoutRes, parent, false);
        }
        ((ImageView) convertView).setImageBitmap(getItem(position).getBitmap());
        return convertView;
    }
}
