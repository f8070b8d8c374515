/*
 * Shows the bitmap that MainActivity left in its static selectedBitmap. On a button press it cuts
 * the largest centred piece with the screen's width-to-height ratio, sets that piece as the system
 * wallpaper and returns to Home. With no bitmap the screen only warns and disables the button.
 */
package mac.launcher.iconpack.copper.activity;

import android.app.WallpaperManager;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.Toast;

import java.io.IOException;

import mac.launcher.iconpack.copper.R;

/**
 * Shows MainActivity.selectedBitmap and sets it as the wallpaper, cut at its centre to the
 * screen's proportions.
 */
public class CropActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_crop);
        Button setButton = (Button) findViewById(R.id.setWallpaper);
        // Without a bitmap the listener is never attached, so the disabled button can do nothing.
        if (MainActivity.selectedBitmap == null) {
            Toast.makeText(this, R.string.no_picture, Toast.LENGTH_LONG).show();
            setButton.setEnabled(false);
            return;
        }
        ((ImageView) findViewById(R.id.cropImage)).setImageBitmap(MainActivity.selectedBitmap);
        setButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cropToWallpaper(MainActivity.selectedBitmap);
            }
        });
    }

    private void cropToWallpaper(Bitmap bitmap) {
        DisplayMetrics screen = getResources().getDisplayMetrics();
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        // The ratios are compared by cross-multiplying in long, so no division is needed; true
        // means the picture is wider than the screen. For example, a 2000×1000 picture on a
        // 1080×1920 screen gets width 1000×1080/1920 = 562, cut from x = (2000−562)/2 = 719.
        if ((long) width * screen.heightPixels > (long) height * screen.widthPixels) {
            width = height * screen.widthPixels / screen.heightPixels;
        } else {
            // Otherwise the width is kept and the height is cut: a 1000×2000 picture on the same
            // screen gets height 1000×1920/1080 = 1777, from y = 111.
            height = width * screen.heightPixels / screen.widthPixels;
        }
        Bitmap cropped = Bitmap.createBitmap(bitmap, (bitmap.getWidth() - width) / 2,
                (bitmap.getHeight() - height) / 2, width, height);
        try {
            // A failed set is only printed, and Home still opens.
            WallpaperManager.getInstance(getApplicationContext()).setBitmap(cropped);
        } catch (IOException e) {
            e.printStackTrace();
        }
        Intent intent = new Intent(CropActivity.this, Home.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
        startActivity(intent);
        finish();
    }
}
