// Stand-in for the Facebook Audience Network SDK's interstitial ad: no network, nothing is drawn.
// It loads when asked; showing it reports it shown and closed at once and unloads it.
package com.facebook.ads;

import android.content.Context;

public class i implements a {
    private l listener;
    private boolean loaded;

    public i(Context context, String placementId) {
    }

    /** Loads the ad. */
    public void a() {
        loaded = true;
        if (listener != null) {
            listener.a(this);
        }
    }

    public void a(l listener) {
        this.listener = listener;
    }

    /** Whether an ad is loaded. */
    public boolean b() {
        return loaded;
    }

    /** Shows the loaded ad. */
    public void c() {
        if (!loaded) {
            return;
        }
        loaded = false;
        if (listener != null) {
            listener.d(this);
            listener.e(this);
        }
    }
}
