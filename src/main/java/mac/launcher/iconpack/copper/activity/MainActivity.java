/*
 * Shows a grid of bundled wallpapers and a button to pick an image from the device. Either choice
 * stores a bitmap in the static selectedBitmap, opens CropActivity and finishes this screen.
 * Tapping a grid cell first tries to show a loaded interstitial (Facebook, then Google) and then
 * opens crop from that ad's close callback. Without a loaded ad it opens crop at once. A picked
 * gallery image skips the ads and opens crop directly.
 */
package mac.launcher.iconpack.copper.activity;

import android.content.Intent;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.GridView;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAdListener;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.startapp.android.publish.ads.banner.Banner;
import com.startapp.android.publish.adsCommon.StartAppAd;

import java.io.IOException;
import java.util.ArrayList;

import mac.launcher.iconpack.copper.R;

import unnamed.AppConfig;
import unnamed.WallpaperAdapter;
import unnamed.WallpaperItem;

public class MainActivity extends AppCompatActivity {

    public Button wallpaperButton;
    private GridView gridView;
    private WallpaperAdapter wallpaperAdapter;
    /**
     * Request code that onActivityResult matches to recognise the image picker's reply.
     */
    private int pickRequestCode = 1;
    /**
     * Static hand-off to the crop screen, written on every path before crop is started. It is null
     * after a failed gallery decode.
     */
    public static Bitmap selectedBitmap;
    private Banner startAppBanner;
    private InterstitialAd googleInterstitial;
    private com.facebook.ads.InterstitialAd facebookInterstitial;


    private void addTestDevice() {

        AdRequest googleAdRequest = new AdRequest.Builder()
                .addTestDevice("SEE_YOUR_LOGCAT_TO_GET_YOUR_DEVICE_ID")
                .build();
        googleInterstitial.loadAd(googleAdRequest);

    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        // The banner view is looked up and shown only when a StartApp id is configured. With an
        // empty id, startAppBanner stays null.
        if (!AppConfig.startAppId.equalsIgnoreCase("")){
            startAppBanner = (Banner) findViewById(R.id.startAppBanner);
            startAppBanner.showBanner();
        }

        // Created even when ads are disabled, and the Google object below is too, so the click
        // handler's ad checks always have objects to query. Loading happens only when adsEnabled
        // is set.
        facebookInterstitial = new com.facebook.ads.InterstitialAd(MainActivity.this, AppConfig.facebookMainPlacementId);

        if (AppConfig.adsEnabled){
            facebookInterstitial.loadAd();

            try {
                facebookInterstitial.setAdListener(new InterstitialAdListener() {
                    @Override
                    public void onInterstitialDisplayed(Ad ad) {

                    }

                    @Override
                    public void onInterstitialDismissed(Ad ad) {
                        // Crop opens only after the ad is dismissed, and selectedBitmap was
                        // already set by the click handler. finish removes this screen from the
                        // back stack.
                        Intent intent = new Intent(MainActivity.this, CropActivity.class);
                        intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                        startActivity(intent);
                        finish();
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

        googleInterstitial = new InterstitialAd(MainActivity.this);

        if (AppConfig.adsEnabled){

            try {
                googleInterstitial.setAdUnitId(AppConfig.interstitialAdUnitId);
                googleInterstitial.setAdListener(new AdListener() {
                    @Override
                    public void onAdClosed() {
                        // Same hand-off as the Facebook path: crop opens on close and this screen
                        // is finished.
                        Intent intent = new Intent(MainActivity.this, CropActivity.class);
                        intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                        startActivity(intent);
                        finish();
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

        gridView = (GridView) findViewById(R.id.gridView);
        wallpaperButton = (Button) findViewById(R.id.txt_wallpaper);
        // loadWallpapers decodes every bundled image on the main thread before the grid is filled.
        wallpaperAdapter = new WallpaperAdapter(MainActivity.this, R.layout.grid_item_layout, loadWallpapers());
        gridView.setAdapter(wallpaperAdapter);

        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                WallpaperItem selectItem = (WallpaperItem)parent.getItemAtPosition(position);
                // Set before the ad branch so the bitmap is ready whether crop opens now or later
                // from an ad close callback.
                selectedBitmap = selectItem.getBitmap();

                // Facebook is tried first, then Google. Without a ready ad, crop opens
                // immediately.
                if (facebookInterstitial != null && facebookInterstitial.isAdLoaded()) {
                    facebookInterstitial.show();
                } else if(googleInterstitial.isLoaded()){
                    googleInterstitial.show();
                } else {
                    Intent intent = new Intent(MainActivity.this, CropActivity.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                    startActivity(intent);
                    finish();

                    if (AppConfig.startAppId != ""){
                        StartAppAd.showAd(MainActivity.this);
                    }
                }

            }
        });

        wallpaperButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.setType("image/*");
                intent.setAction(Intent.ACTION_GET_CONTENT);
                // The chooser's result returns to onActivityResult under pickRequestCode.
                startActivityForResult(Intent.createChooser(intent, "Select Picture"), pickRequestCode);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Other request codes, cancelled picks and results with no data or no URI are ignored, and
        // this screen stays open.
        if (requestCode == pickRequestCode && resultCode == RESULT_OK && data != null && data.getData() != null) {
            Uri uri = data.getData();

            try {
                // If decoding throws, selectedBitmap is cleared and crop shows that there is no
                // picture.
                selectedBitmap = MediaStore.Images.Media.getBitmap(getContentResolver(), uri);
            } catch (IOException e) {
                e.printStackTrace();
                selectedBitmap = null;
            }

            // Crop opens even when decoding failed, with selectedBitmap null in that case.
            Intent cropIntent = new Intent(MainActivity.this, CropActivity.class);
            cropIntent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
            startActivity(cropIntent);
            finish();
        }
    }

    /**
     * Builds one WallpaperItem per entry of the image_ids array, in array order, and decodes each
     * bitmap at full size.
     */
    private ArrayList<WallpaperItem> loadWallpapers() {
        ArrayList<WallpaperItem> list = new ArrayList<>();
        TypedArray arrayWallpapers = this.getResources().obtainTypedArray(R.array.image_ids);
        for (int i = 0; i < arrayWallpapers.length(); i++) {
            Bitmap bmp = BitmapFactory.decodeResource(getResources(), arrayWallpapers.getResourceId(i, -1));
            list.add(new WallpaperItem(bmp));
        }
        // Releases the TypedArray. It must come after the last getResourceId call.
        arrayWallpapers.recycle();
        return list;
    }

    @Override
    public void onBackPressed() {
        // The base call finishes this screen, and Home is started in its place without an
        // animation.
        super.onBackPressed();
        Intent intent = new Intent(MainActivity.this, Home.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
        startActivity(intent);
    }
}
