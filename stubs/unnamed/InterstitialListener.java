// Stand-in for the interstitial ad SDK's listener.
package unnamed;

public interface InterstitialListener {
    void onAdClosed();

    void onAdLoaded();
}
