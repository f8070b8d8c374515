/*
 * Holds the fixed table of minibar entries, each a name, description, icon and activity class. The
 * names are what MinibarSettings stores and Home shows, and getEntry maps a name back to its
 * entry.
 */
package unnamed;

import android.app.Activity;

import mac.launcher.iconpack.copper.R;
import mac.launcher.iconpack.copper.activity.MainActivity;
import mac.launcher.iconpack.copper.activity.MinibarEditActivity;

/**
 * The screens that the minibar can open.
 */
public class MinibarRegistry {
    /**
     * The order here is the default minibar order when nothing is saved.
     */
    public static final MinibarEntry[] ENTRIES = {
            new MinibarEntry("Wallpaper", "Choose a wallpaper", R.drawable.picture, MainActivity.class),
            new MinibarEntry("Minibar", "Edit the minibar", R.drawable.icon512, MinibarEditActivity.class),
    };

    public static MinibarEntry getEntry(String name) {
        for (MinibarEntry entry : ENTRIES) {
            if (entry.name.equals(name)) {
                return entry;
            }
        }
        // Returns null when no name matches; the match is exact and case-sensitive.
        return null;
    }

    public static class MinibarEntry {
        public final String name;
        public final String description;
        public final int icon;
        public final Class<? extends Activity> activity;

        MinibarEntry(String name, String description, int icon, Class<? extends Activity> activity) {
            this.name = name;
            this.description = description;
            this.icon = icon;
            this.activity = activity;
        }
    }
}
