/*
 * Robolectric tests for InitActivity's start flow. A fresh install, marked by firstStart in the
 * quickSettings preferences, shows a three-slide intro and sets the theme wallpaper on a
 * background thread, while a returning user gets the Choose Wallpaper dialog at once. Dialog
 * buttons and back are checked for where they lead, with ads on and off. Tests change AppConfig's
 * static fields, so restore puts them back and stops the wallpaper thread after each test, keeping
 * one test from leaking into the next.
 */
package mac.launcher.iconpack.copper.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.app.WallpaperManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import mac.launcher.iconpack.copper.R;
import mac.launcher.iconpack.copper.ads.AdActivityFirst;
import unnamed.AppConfig;

@RunWith(RobolectricTestRunner.class)
public class InitActivityTest {

    @After
    public void restore() throws InterruptedException {
        AppConfig.adsEnabled = true;
        AppConfig.exitAdEnabled = "YES";
        endWallpaperThread();
    }

    /** Ends the theme wallpaper thread that a fresh install starts, cutting its pauses short. */
    private static void endWallpaperThread() throws InterruptedException {
        for (Thread thread : Thread.getAllStackTraces().keySet()) {
            for (StackTraceElement frame : thread.getStackTrace()) {
                // The frame was captured once, so this loop keeps interrupting and waiting 10 ms
                // until the thread is dead, rather than relying on a single interrupt.
                while (frame.getClassName().equals(InitActivity.class.getName()) && thread.isAlive()) {
                    thread.interrupt();
                    thread.join(10);
                }
            }
        }
    }

    private static InitActivity start(boolean firstStart) {
        // commit writes synchronously, so the flag is stored before setup creates the activity and
        // reads it.
        prefs().edit().putBoolean("firstStart", firstStart).commit();
        return Robolectric.buildActivity(InitActivity.class).setup().get();
    }

    private static android.content.SharedPreferences prefs() {
        return RuntimeEnvironment.getApplication().getSharedPreferences("quickSettings", Context.MODE_PRIVATE);
    }

    private static String text(InitActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static String next(InitActivity activity) {
        // getNextStartedActivity removes the intent it returns, so each call sees the next start;
        // null means nothing was started.
        Intent intent = shadowOf(activity).getNextStartedActivity();
        return intent == null ? null : intent.getComponent().getClassName();
    }

    private static void click(int button) {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(button).performClick();
        // Runs the work that the click queued on the main looper before anything is asserted.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void freshInstallShowsIntroAndDoneOrSkipBringUpDialog() {
        InitActivity activity = start(true);
        assertEquals(activity.getString(R.string.intro1_title), text(activity, R.id.intro_title));
        assertEquals(activity.getString(R.string.intro1_text), text(activity, R.id.intro_text));
        assertEquals("Skip", text(activity, R.id.intro_skip));
        assertEquals("Next", text(activity, R.id.intro_next));
        // There is one dot per slide, so this means three slides.
        assertEquals(3, ((ViewGroup) activity.findViewById(R.id.intro_indicators)).getChildCount());
        assertNull(ShadowDialog.getLatestDialog());

        Button next = (Button) activity.findViewById(R.id.intro_next);
        // Two presses reach the third and last slide, where Next reads Done.
        next.performClick();
        next.performClick();
        assertEquals(activity.getString(R.string.intro3_title), text(activity, R.id.intro_title));
        assertEquals("Done", next.getText().toString());
        next.performClick();
        Dialog done = ShadowDialog.getLatestDialog();
        assertTrue(done.isShowing());
        // Done clears firstStart, so a later start takes the returning-user path.
        assertFalse(prefs().getBoolean("firstStart", true));

        done.dismiss();
        activity.findViewById(R.id.intro_skip).performClick();
        // Skip, pressed after the first dialog is dismissed, shows a new dialog of its own.
        assertNotSame(done, ShadowDialog.getLatestDialog());
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void returningUserGetsDialogAtOnce() {
        InitActivity activity = start(false);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals("Choose Wallpaper", ((TextView) dialog.findViewById(R.id.alertTitle)).getText().toString());
        // The intro layout was never set, so its views are absent.
        assertNull(activity.findViewById(R.id.intro_title));
    }

    /** A dialog button, pressed with a loaded stand-in ad and with ads off, opens the screen. */
    private static void assertButtonOpens(int button, Class<?> screen, boolean finishes) {
        // Each ad setting gets its own freshly started activity.
        for (boolean ads : new boolean[] {true, false}) {
            AppConfig.adsEnabled = ads;
            InitActivity activity = start(false);
            click(button);
            assertEquals(screen.getName(), next(activity));
            assertEquals(finishes, activity.isFinishing());
        }
    }

    @Test
    public void changeOpensWallpaperGridWithAndWithoutAd() {
        assertButtonOpens(DialogInterface.BUTTON_POSITIVE, MainActivity.class, false);
    }

    @Test
    public void cancelFinishesAndOpensHomeWithAndWithoutAd() {
        assertButtonOpens(DialogInterface.BUTTON_NEGATIVE, Home.class, true);
    }

    @Test
    public void backOpensExitAdScreenOnlyWhenEnabled() {
        InitActivity activity = start(false);
        activity.onBackPressed();
        // peek leaves the intent in place, so next can still take it below.
        Intent exit = shadowOf(activity).peekNextStartedActivity();
        assertEquals(AdActivityFirst.class.getName(), next(activity));
        assertTrue(activity.isFinishing());
        // The exit screen finishes straight after showing its ad.
        assertTrue(Robolectric.buildActivity(AdActivityFirst.class, exit).setup().get().isFinishing());

        // Lower case: the check needs exactly YES, so no screen starts, though the activity still
        // finishes.
        AppConfig.exitAdEnabled = "yes";
        InitActivity other = start(false);
        other.onBackPressed();
        assertNull(next(other));
        assertTrue(other.isFinishing());
    }

    @Test
    public void freshInstallSetsThemeWallpaper() throws InterruptedException {
        InitActivity activity = start(true);
        // Waiting for the thread to end lets its work finish before the wallpaper is read. Only
        // sizes are compared, since the set bitmap is a different object.
        endWallpaperThread();
        Bitmap wall = BitmapFactory.decodeResource(activity.getResources(), R.drawable.wall);
        Bitmap set = shadowOf(WallpaperManager.getInstance(activity)).getBitmap(WallpaperManager.FLAG_SYSTEM);
        assertEquals(wall.getWidth(), set.getWidth());
        assertEquals(wall.getHeight(), set.getHeight());
    }
}
