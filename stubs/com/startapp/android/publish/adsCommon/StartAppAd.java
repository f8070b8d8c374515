// Stand-in for the StartApp SDK's ad: no network, nothing is drawn.
package com.startapp.android.publish.adsCommon;

import android.content.Context;

public class StartAppAd {
    public static void showAd(Context context) {
    }
}
