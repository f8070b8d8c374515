package mac.launcher.iconpack.copper.ads;

import android.app.Activity;
import android.os.Bundle;

import com.startapp.android.publish.adsCommon.StartAppAd;

/**
 * The exit ad screen: shows StartApp's ad and finishes, so the app closes.
 */
public class AdActivityFirst extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StartAppAd.showAd(this);
        finish();
    }
}
