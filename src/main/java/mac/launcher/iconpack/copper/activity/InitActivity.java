/*
 * Runs the launcher's first screen. On the first start it shows three intro slides and, on a
 * background thread, sets bundled images as the device wallpaper. On later starts it goes straight
 * to a wallpaper choice dialog, and Skip and Done on the intro also lead there. The dialog stores
 * firstStart=false, so the intro appears only once. Each dialog button either shows a loaded
 * interstitial (Facebook or Google) and leaves navigation to that ad's close callback, or
 * navigates at once. facebookTarget and googleTarget carry the chosen destination from the button
 * to the close callback.
 */
package mac.launcher.iconpack.copper.activity;

import android.app.WallpaperManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAdListener;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.startapp.android.publish.adsCommon.StartAppAd;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import mac.launcher.iconpack.copper.R;
import mac.launcher.iconpack.copper.ads.AdActivityFirst;

import unnamed.AppConfig;
import unnamed.BaseIntroActivity;
import unnamed.IntroSlide;

public class InitActivity extends BaseIntroActivity implements Runnable{

    private com.facebook.ads.InterstitialAd facebookInterstitial;
    private InterstitialAd googleInterstitial;
    /**
     * Destination written by the dialog before the Facebook ad is shown and read in its dismiss
     * callback. 0 opens MainActivity, and 1 finishes this screen and opens Home. Any other value
     * navigates nowhere. The int default of 0 means MainActivity.
     */
    int facebookTarget;
    /**
     * Same meaning as facebookTarget, for the Google close listener.
     */
    int googleTarget;

    /**
     * Builds a new request and starts loading the next Google interstitial. It is called once
     * during setup and again after each close, so an ad that has been shown is replaced for the
     * next button press.
     */
    private void addTestDevice() {

        AdRequest googleAdRequest = new AdRequest.Builder()
                .addTestDevice("SEE_YOUR_LOGCAT_TO_GET_YOUR_DEVICE_ID")
                .build();
        googleInterstitial.loadAd(googleAdRequest);

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The Facebook ad object is created even when ads are disabled, so the dialog's isAdLoaded
        // check always has an object to query. It is only loaded inside the adsEnabled branch.
        facebookInterstitial = new com.facebook.ads.InterstitialAd(InitActivity.this, AppConfig.facebookInitPlacementId);

        if (AppConfig.adsEnabled){
            facebookInterstitial.loadAd();

            try {
                facebookInterstitial.setAdListener(new InterstitialAdListener() {
                    @Override
                    public void onInterstitialDisplayed(Ad ad) {

                    }

                    @Override
                    public void onInterstitialDismissed(Ad ad) {
                        // With target 0 this screen stays on the back stack under MainActivity.
                        // With target 1 it is finished before Home starts.
                        if (facebookTarget == 0){
                            Intent intent = new Intent(InitActivity.this, MainActivity.class);
                            intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                            startActivity(intent);
                        }
                        else if (facebookTarget == 1){
                            finish();
                            Intent intent = new Intent(InitActivity.this, Home.class);
                            intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                            startActivity(intent);
                        }
                        // Requests a replacement ad so a later dialog press can show one again.
                        facebookInterstitial.loadAd();
                    }

                    @Override
                    public void onError(Ad ad, AdError error) {

                    }

                    @Override
                    public void onAdLoaded(Ad ad) {

                    }

                    @Override
                    public void onAdClicked(Ad ad) {

                    }

                    @Override
                    public void onLoggingImpression(Ad ad) {

                    }
                });
            }catch (Exception e){

            }
        }

        // Created unconditionally because both dialog buttons call isLoaded on it without a null
        // check. With ads disabled it gets no unit id and no request, so the dialog falls through
        // to direct navigation.
        googleInterstitial = new InterstitialAd(InitActivity.this);

        if (AppConfig.adsEnabled){
            try {
                googleInterstitial.setAdUnitId(AppConfig.interstitialAdUnitId);
                googleInterstitial.setAdListener(new AdListener() {
                    @Override
                    public void onAdClosed() {
                        if (googleTarget == 0){
                            Intent intent = new Intent(InitActivity.this, MainActivity.class);
                            intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                            startActivity(intent);
                        }
                        else if (googleTarget == 1){
                            finish();
                            Intent intent = new Intent(InitActivity.this, Home.class);
                            intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                            startActivity(intent);
                        }
                        // Reloads after each close so the next press can show another ad.
                        addTestDevice();
                    }

                    @Override
                    public void onAdLoaded() {
                    }
                });

                addTestDevice();
            }catch (Exception e){

            }

        }

        // A missing key reads as true, so a fresh install sees the intro. showWallpaperDialog
        // later writes false.
        SharedPreferences sharedPrefs = getSharedPreferences("quickSettings", Context.MODE_PRIVATE);
        boolean firstStart = sharedPrefs.getBoolean("firstStart", true);
        if(!firstStart) {
            showWallpaperDialog();
        } else {
            // Wallpaper setting runs off the main thread because it decodes three bitmaps and
            // sleeps between steps. It runs while the user is on the intro slides.
            new Thread(this).start();
            List<IntroSlide> slides = new ArrayList<>();

            IntroSlide largeImageSlide = new IntroSlide(getString(R.string.intro1_title), getString(R.string.intro1_text), R.drawable.icon512);
            IntroSlide imageWithLabelSlide = new IntroSlide(getString(R.string.intro2_title), getString(R.string.intro2_text), R.drawable.intro_2);
            IntroSlide largeLabelSlide = new IntroSlide(getString(R.string.intro3_title), getString(R.string.intro3_text), R.drawable.intro_3);

            largeImageSlide.setBackgroundColor(R.color.white);
            largeImageSlide.setTextColor(R.color.colorPrimaryDark);
            imageWithLabelSlide.setBackgroundColor(R.color.white);
            imageWithLabelSlide.setTextColor(R.color.colorPrimaryDark);
            largeLabelSlide.setBackgroundColor(R.color.white);
            largeLabelSlide.setTextColor(R.color.colorPrimaryDark);

            slides.add(largeImageSlide);
            slides.add(imageWithLabelSlide);
            slides.add(largeLabelSlide);
            setSelectedIndicatorColor(android.R.color.white);
            setUnselectedIndicatorColor(android.R.color.darker_gray);
            setSkipEnabled(true);
            setSkipText(getString(R.string.intro_skip));
            setDoneText(getString(R.string.intro_finish));
            setSlides(slides);
        }

    }

    /**
     * Done and Skip both end at the wallpaper dialog, but only Done calls the base handler first.
     */
    @Override
    public void onDonePressed() {
        super.onDonePressed();
        showWallpaperDialog();
    }

    /**
     * Marks the intro as seen before the dialog appears, so the flag is saved even if the user
     * leaves without pressing a button.
     */
    private void showWallpaperDialog() {
        SharedPreferences sharedPrefs = getSharedPreferences("quickSettings", Context.MODE_PRIVATE);
        sharedPrefs.edit().putBoolean("firstStart", false).apply();
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setIcon(R.drawable.picture);
        builder.setTitle("Choose Wallpaper");
        builder.setMessage("You want to choose current wallpaper or want to change App theme wallpaper?");
        builder.setPositiveButton("Change", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // "Change" tries Facebook first and Google second. Without either ad it opens
                // MainActivity directly.
                if (facebookInterstitial != null && facebookInterstitial.isAdLoaded()) {
                    // The target must be set before show(), because the dismiss callback reads it
                    // to decide where to go.
                    facebookTarget = 0;
                    facebookInterstitial.show();
                } else if (googleInterstitial.isLoaded()) {
                    googleTarget = 0;
                    googleInterstitial.show();
                } else {
                    Intent intent = new Intent(InitActivity.this, MainActivity.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                    startActivity(intent);
                    if (AppConfig.startAppId != ""){
                        StartAppAd.showAd(InitActivity.this);
                    }
                }
            }
        });
        builder.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // "Cancel" reverses the order and tries Google first. Without an ad it finishes
                // and opens Home.
                if (googleInterstitial.isLoaded()) {
                    // Set before show() for the same reason. A value of 1 makes the close callback
                    // finish this screen and open Home.
                    googleTarget = 1;
                    googleInterstitial.show();
                } else if (facebookInterstitial != null && facebookInterstitial.isAdLoaded()) {
                    facebookTarget = 1;
                    facebookInterstitial.show();
                } else {
                    // Finishing before starting Home keeps this screen off the back stack.
                    finish();
                    Intent intent = new Intent(InitActivity.this, Home.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                    startActivity(intent);

                    if (AppConfig.startAppId != ""){
                        StartAppAd.showAd(InitActivity.this);
                    }
                }
            }
        });
        builder.create().show();
    }

    @Override
    public void onSkipPressed() {
        showWallpaperDialog();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // The exit ad opens only when exitAdEnabled equals "YES" exactly, since equals is
        // case-sensitive. Any other value just finishes.
        if(AppConfig.exitAdEnabled.equals("YES")) {
            Intent intent = new Intent(InitActivity.this, AdActivityFirst.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
            finish();
        } else {
            finish();
        }
    }

    /**
     * Runs on the thread started in onCreate. It sets the first image three times with a 3-second
     * pause after each attempt. setCount then chooses the follow-ups. If all three attempts
     * succeed, setCount is 3 and neither follow-up runs. If exactly one succeeds, wall1 is set
     * (count 2) and then wall2. If exactly two succeed, only wall2 is set. If none succeed,
     * nothing more happens.
     */
    @Override
    public void run() {
        Bitmap bgBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.wall);
        Bitmap bgBitmap1 = BitmapFactory.decodeResource(getResources(), R.drawable.wall1);
        Bitmap bgBitmap2 = BitmapFactory.decodeResource(getResources(), R.drawable.wall2);
        int setCount = 0;

        // i takes 10, 11 and 12 and is used only in the log line. Each of the three passes sets
        // the same bitmap.
        for (int i = 10; i < 13; i++) {

            try {
                WallpaperManager myWallpaperManager = WallpaperManager
                        .getInstance(getApplicationContext());
                myWallpaperManager.setBitmap(bgBitmap);
                setCount++;
            } catch (IOException e) {
                e.printStackTrace();
            }
            System.out.println(Thread.currentThread().getName() + "  " + i);

            try {
                Thread.sleep(3000);
            } catch (Exception e) {
                System.out.println(e);
            }
        }

        // The follow-up wallpapers depend on how many of the attempts above succeeded.
        if (setCount == 1) {
            try {
                WallpaperManager myWallpaperManager = WallpaperManager
                        .getInstance(getApplicationContext());
                myWallpaperManager.setBitmap(bgBitmap1);
                setCount++;
            } catch (IOException e) {
                e.printStackTrace();
            }

            try {
                Thread.sleep(3000);
            } catch (Exception e) {
                System.out.println(e);
            }
        }

        if (setCount == 2) {
            try {
                WallpaperManager myWallpaperManager = WallpaperManager
                        .getInstance(getApplicationContext());
                myWallpaperManager.setBitmap(bgBitmap2);
                setCount++;
            } catch (IOException e) {
                e.printStackTrace();
            }

            try {
                Thread.sleep(3000);
            } catch (Exception e) {
                System.out.println(e);
            }
        }
    }
}
