package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The minibar's entries, in order, each prefixed with '0' when enabled and '1' when disabled,
 * and whether the minibar is on. Kept in SharedPreferences.
 */
public class MinibarSettings {
    private static MinibarSettings instance;
    private final SharedPreferences prefs;

    private MinibarSettings(Context context) {
        prefs = context.getSharedPreferences("minibar", Context.MODE_PRIVATE);
    }

    /** Called by the Application at start. */
    public static void init(Context context) {
        instance = new MinibarSettings(context);
    }

    public static MinibarSettings getInstance() {
        return instance;
    }

    /** By default every registry entry, enabled. */
    public List<String> getMinibarItems() {
        String saved = prefs.getString("items", null);
        if (saved != null) {
            return new ArrayList<>(Arrays.asList(saved.split(",")));
        }
        List<String> items = new ArrayList<>();
        for (MinibarRegistry.MinibarEntry entry : MinibarRegistry.ENTRIES) {
            items.add("0" + entry.name);
        }
        return items;
    }

    public void setMinibarItems(List<String> items) {
        prefs.edit().putString("items", TextUtils.join(",", items)).apply();
    }

    public boolean isMinibarEnabled() {
        return prefs.getBoolean("enabled", true);
    }

    public void setMinibarEnabled(boolean enabled) {
        prefs.edit().putBoolean("enabled", enabled).apply();
    }
}
