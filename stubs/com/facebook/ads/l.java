// Stand-in for the Facebook Audience Network SDK's interstitial listener: no network, nothing is drawn.
package com.facebook.ads;

public interface l {
    /** Shown. */
    void d(a ad);

    /** Closed. */
    void e(a ad);

    /** Failed to load. */
    void a(a ad, c error);

    /** Loaded. */
    void a(a ad);

    /** Clicked. */
    void b(a ad);

    /** Impression logged. */
    void c(a ad);
}
