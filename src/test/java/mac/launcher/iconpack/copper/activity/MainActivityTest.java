/*
 * Robolectric tests for the wallpaper flow. They cover MainActivity's grid of the three theme
 * wallpapers, and a tap or gallery pick that stores the bitmap in the static
 * MainActivity.selectedBitmap and opens CropActivity. They also cover CropActivity setting a
 * screen-shaped cut as the wallpaper, back leading to Home, and the StartApp banner's visibility.
 * AppConfig and selectedBitmap are statics shared by every test, so restore resets them after each
 * one.
 */
package mac.launcher.iconpack.copper.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.WallpaperManager;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import mac.launcher.iconpack.copper.R;
import unnamed.AppConfig;
import unnamed.WallpaperItem;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    /**
     * Read once when the class loads, so restore can put back the value that
     * bannerShowsOnlyWithStartAppId blanks.
     */
    private static final String START_APP_ID = AppConfig.startAppId;

    @After
    public void restore() {
        AppConfig.adsEnabled = true;
        AppConfig.startAppId = START_APP_ID;
        MainActivity.selectedBitmap = null;
    }

    private static Bitmap decode(int drawable) {
        return BitmapFactory.decodeResource(RuntimeEnvironment.getApplication().getResources(), drawable);
    }

    private static String next(Activity activity) {
        Intent intent = shadowOf(activity).getNextStartedActivity();
        return intent == null ? null : intent.getComponent().getClassName();
    }

    private static Bitmap shown(View image) {
        // Assumes the ImageView holds a BitmapDrawable, as setImageBitmap gives it.
        return ((BitmapDrawable) ((ImageView) image).getDrawable()).getBitmap();
    }

    @Test
    public void gridShowsEveryThemeWallpaper() {
        GridView grid = (GridView) Robolectric.setupActivity(MainActivity.class).findViewById(R.id.gridView);
        int[] walls = {R.drawable.wall, R.drawable.wall1, R.drawable.wall2};
        assertEquals(walls.length, grid.getCount());
        for (int i = 0; i < walls.length; i++) {
            Bitmap cell = shown(grid.getAdapter().getView(i, null, grid));
            // The wallpaper is decoded anew here, so only sizes can be compared, not identity.
            assertEquals(decode(walls[i]).getWidth(), cell.getWidth());
            assertEquals(decode(walls[i]).getHeight(), cell.getHeight());
        }
    }

    @Test
    public void tapKeepsBitmapAndOpensCropWithAndWithoutAd() {
        for (boolean ads : new boolean[] {true, false}) {
            AppConfig.adsEnabled = ads;
            MainActivity activity = Robolectric.setupActivity(MainActivity.class);
            GridView grid = (GridView) activity.findViewById(R.id.gridView);
            // Position 1 is the second cell, the wall1 wallpaper.
            grid.performItemClick(null, 1, 1);
            // The grid's own bitmap object is handed on, not a copy.
            assertSame(((WallpaperItem) grid.getItemAtPosition(1)).getBitmap(), MainActivity.selectedBitmap);
            assertEquals(CropActivity.class.getName(), next(activity));
            assertTrue(activity.isFinishing());
        }
    }

    @Test
    public void galleryPickReachesCropAndCancelStaysOnGrid() {
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        activity.findViewById(R.id.txt_wallpaper).performClick();
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        // The started intent is a chooser that wraps the real pick request in EXTRA_INTENT.
        Intent pick = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
        assertEquals("image/*", pick.getType());

        shadowOf(activity).receiveResult(chooser, Activity.RESULT_CANCELED, null);
        // A cancelled pick starts nothing and leaves the grid open.
        assertNull(next(activity));
        assertFalse(activity.isFinishing());

        Uri uri = Uri.parse("content://media/external/images/media/7");
        shadowOf(activity).receiveResult(chooser, Activity.RESULT_OK, new Intent().setData(uri));
        // Under Robolectric a decoded bitmap's description names its source, so this shows the
        // picture was read from the picked uri.
        assertTrue(shadowOf(MainActivity.selectedBitmap).getDescription().contains(uri.toString()));
        assertEquals(CropActivity.class.getName(), next(activity));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void cropSetsShownPictureAsWallpaperInScreenProportions() {
        // selectedBitmap is null here, so the crop screen warns and disables its button.
        CropActivity empty = Robolectric.setupActivity(CropActivity.class);
        assertFalse(empty.findViewById(R.id.setWallpaper).isEnabled());
        assertEquals(empty.getString(R.string.no_picture), ShadowToast.getTextOfLatestToast());

        MainActivity.selectedBitmap = decode(R.drawable.wall);
        CropActivity crop = Robolectric.setupActivity(CropActivity.class);
        assertSame(MainActivity.selectedBitmap, shown(crop.findViewById(R.id.cropImage)));
        crop.findViewById(R.id.setWallpaper).performClick();
        Bitmap set = shadowOf(WallpaperManager.getInstance(crop)).getBitmap(WallpaperManager.FLAG_SYSTEM);
        DisplayMetrics screen = crop.getResources().getDisplayMetrics();
        // These checks expect the branch that keeps the full width and cuts the height to width ×
        // heightPixels / widthPixels. That branch applies when wall is no wider, in proportion,
        // than the screen.
        assertEquals(MainActivity.selectedBitmap.getWidth(), set.getWidth());
        assertEquals(set.getWidth() * screen.heightPixels / screen.widthPixels, set.getHeight());
        // After setting the wallpaper, the crop screen hands over to Home and closes.
        assertEquals(Home.class.getName(), next(crop));
        assertTrue(crop.isFinishing());
    }

    @Test
    public void backOpensHome() {
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        activity.onBackPressed();
        // Back leads to Home rather than closing the app.
        assertEquals(Home.class.getName(), next(activity));
    }

    @Test
    public void bannerShowsOnlyWithStartAppId() {
        View banner = Robolectric.setupActivity(MainActivity.class).findViewById(R.id.startAppBanner);
        assertEquals(View.VISIBLE, banner.getVisibility());
        // An empty id hides the banner with GONE; restore puts the id back.
        AppConfig.startAppId = "";
        banner = Robolectric.setupActivity(MainActivity.class).findViewById(R.id.startAppBanner);
        assertEquals(View.GONE, banner.getVisibility());
    }
}
