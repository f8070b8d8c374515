/*
 * Robolectric tests that drive the minibar editor and the Home screen together, checking what the
 * editor shows, what it saves and how Home's drawer responds. Both activities read and write the
 * shared MinibarSettings singleton, so a change made in the editor is checked through the settings
 * and through a Home instance that is already running. AppConfig.startAppId is static too and is
 * put back after each test; the settings are not reset between tests.
 */
package mac.launcher.iconpack.copper.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v4.widget.DrawerLayout;
import android.view.Gravity;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import java.util.Arrays;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import mac.launcher.iconpack.copper.R;
import unnamed.AppConfig;
import unnamed.MinibarSettings;

@RunWith(RobolectricTestRunner.class)
public class MinibarTest {
    /**
     * Read once when the class loads, so restore can undo the empty value that
     * bannerShowsOnlyWithStartAppId sets.
     */
    private static final String START_APP_ID = AppConfig.startAppId;

    @After
    public void restore() {
        AppConfig.startAppId = START_APP_ID;
    }

    private static View row(MinibarEditActivity editor, int position) {
        // Runs pending main-looper work so the RecyclerView lays out its rows;
        // findViewHolderForAdapterPosition returns null for a row that has not been laid out.
        shadowOf(Looper.getMainLooper()).idle();
        return editor.rv.findViewHolderForAdapterPosition(position).itemView;
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    private static boolean checked(View row) {
        return ((CheckBox) row.findViewById(R.id.cb)).isChecked();
    }

    @Test
    public void editorListsSavedEntries() {
        // Each entry is a flag digit followed by its label; the assertions below show that '1'
        // loads unticked and '0' loads ticked.
        MinibarSettings.getInstance().setMinibarItems(Arrays.asList("1Minibar", "0Wallpaper"));
        MinibarEditActivity editor = Robolectric.setupActivity(MinibarEditActivity.class);
        assertEquals(2, editor.rv.getAdapter().getItemCount());
        View first = row(editor, 0);
        assertEquals("Minibar", text(first, R.id.tv));
        assertEquals("Edit the minibar", text(first, R.id.tv2));
        assertNotNull(((ImageView) first.findViewById(R.id.iv)).getDrawable());
        assertFalse(checked(first));
        assertEquals("Wallpaper", text(row(editor, 1), R.id.tv));
        assertTrue(checked(row(editor, 1)));
    }

    @Test
    public void dragAndUntickAreSavedAndHomeDrawerFollows() {
        Home home = Robolectric.setupActivity(Home.class);
        ActivityController<MinibarEditActivity> controller = Robolectric.buildActivity(MinibarEditActivity.class).setup();
        MinibarEditActivity editor = controller.get();
        // Ticks the first row, then moves the second entry to the top; the ticks must travel with
        // their entries, so the moved entry shows ticked and the displaced one unticked.
        row(editor, 0).findViewById(R.id.cb).performClick();
        editor.onItemMove(1, 0);
        assertTrue(checked(row(editor, 0)));
        assertFalse(checked(row(editor, 1)));
        // The saved list is read only after pause and stop, so the editor is expected to save by
        // then; Home, created before the editor, must refresh its drawer to show only the ticked
        // "0" entry.
        controller.pause().stop();

        assertEquals(Arrays.asList("0Minibar", "1Wallpaper"), MinibarSettings.getInstance().getMinibarItems());
        ListView drawer = (ListView) home.findViewById(R.id.minibarList);
        assertEquals(1, drawer.getCount());
        assertEquals("Minibar", drawer.getItemAtPosition(0));
    }

    @Test
    public void switchFlipsLabelSavesAndLocksHomeDrawer() {
        Home home = Robolectric.setupActivity(Home.class);
        MinibarEditActivity editor = Robolectric.setupActivity(MinibarEditActivity.class);
        assertEquals("On", editor.enableSwitch.getText().toString());

        editor.enableSwitch.performClick();
        assertEquals("Off", editor.enableSwitch.getText().toString());
        assertFalse(MinibarSettings.getInstance().isMinibarEnabled());
        // The Home created before the switch was clicked must lock its drawer without being
        // recreated; the fresh Home below checks that the saved flag is read again at startup.
        assertEquals(DrawerLayout.LOCK_MODE_LOCKED_CLOSED, home.drawerLayout.getDrawerLockMode(Gravity.START));
        home = Robolectric.setupActivity(Home.class);
        assertEquals(DrawerLayout.LOCK_MODE_LOCKED_CLOSED, home.drawerLayout.getDrawerLockMode(Gravity.START));

        editor.enableSwitch.performClick();
        assertEquals("On", editor.enableSwitch.getText().toString());
        assertTrue(MinibarSettings.getInstance().isMinibarEnabled());
        assertEquals(DrawerLayout.LOCK_MODE_UNLOCKED, home.drawerLayout.getDrawerLockMode(Gravity.START));
    }

    @Test
    public void butterKnifeBindsViewsAndUnbindsOnce() {
        MinibarEditActivity editor = Robolectric.setupActivity(MinibarEditActivity.class);
        assertSame(editor.findViewById(R.id.tb), editor.tb);
        assertSame(editor.findViewById(R.id.rv), editor.rv);
        assertSame(editor.findViewById(R.id.enableSwitch), editor.enableSwitch);

        // A second bind returns a new Unbinder: its first unbind clears the bound fields, and a
        // repeated unbind must throw IllegalStateException.
        Unbinder unbinder = ButterKnife.bind(editor);
        unbinder.unbind();
        assertNull(editor.rv);
        try {
            unbinder.unbind();
            fail();
        } catch (IllegalStateException expected) {
        }
    }

    @Test
    public void homeDrawerEntriesOpenTheirScreens() {
        Home home = Robolectric.setupActivity(Home.class);
        ListView drawer = (ListView) home.findViewById(R.id.minibarList);
        // Drawer position 0 should open MainActivity and position 1 the editor;
        // getNextStartedActivity removes each intent as it returns it, so the second check sees
        // only the second start.
        drawer.performItemClick(null, 0, 0);
        assertEquals(MainActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        drawer.performItemClick(null, 1, 1);
        assertEquals(MinibarEditActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void bannerShowsOnlyWithStartAppId() {
        View banner = Robolectric.setupActivity(MinibarEditActivity.class).findViewById(R.id.startAppBanner);
        assertEquals(View.VISIBLE, banner.getVisibility());
        // An empty StartApp id must hide the banner on the next launch.
        AppConfig.startAppId = "";
        banner = Robolectric.setupActivity(MinibarEditActivity.class).findViewById(R.id.startAppBanner);
        assertEquals(View.GONE, banner.getVisibility());
    }

    @Test
    public void upArrowReturnsHome() {
        MinibarEditActivity editor = Robolectric.setupActivity(MinibarEditActivity.class);
        // Up navigation is expected to resolve to Home as the editor's parent activity.
        assertEquals(Home.class.getName(), editor.getSupportParentActivityIntent().getComponent().getClassName());
    }
}
