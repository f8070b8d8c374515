package unnamed;

/**
 * The app's ad settings. The ids are placeholders for the real ones.
 */
public class AppConfig {
    public static String facebookInitPlacementId = "YOUR_FACEBOOK_INIT_PLACEMENT_ID";
    public static String facebookMainPlacementId = "YOUR_FACEBOOK_MAIN_PLACEMENT_ID";
    public static String interstitialAdUnitId = "YOUR_INTERSTITIAL_AD_UNIT_ID";
    /** Banners and StartApp ads show only when this is not empty. */
    public static String startAppId = "YOUR_STARTAPP_ID";
    public static boolean adsEnabled = true;
    /** Only "YES" opens the exit ad screen on back. */
    public static String exitAdEnabled = "YES";
}
