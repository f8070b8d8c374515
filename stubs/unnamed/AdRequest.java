// Stand-in for the interstitial ad SDK's ad request: no network.
package unnamed;

public class AdRequest {
    public static class AdRequestBuilder {
        public AdRequestBuilder addTestDevice(String deviceId) {
            return this;
        }

        public AdRequest build() {
            return new AdRequest();
        }
    }
}
