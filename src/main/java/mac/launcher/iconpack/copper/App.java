package mac.launcher.iconpack.copper;

import android.app.Application;

import unnamed.MinibarSettings;

/**
 * Hands the minibar settings their Context at start.
 */
public class App extends Application {
    @Override
    public void onCreate() {
        super.onCreate();
        MinibarSettings.init(this);
    }
}
