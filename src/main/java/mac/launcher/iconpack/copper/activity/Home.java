/*
 * Home screen whose side drawer lists the enabled minibar entries read from MinibarSettings.
 * Tapping one closes the drawer and opens that entry's activity, found through MinibarRegistry.
 * The static instance holds the running Home, and onDestroy clears it only while it still points
 * here.
 */
package mac.launcher.iconpack.copper.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import mac.launcher.iconpack.copper.R;

import unnamed.MinibarRegistry;
import unnamed.MinibarSettings;

/**
 * The home screen. Its drawer, the minibar, lists the enabled minibar entries in their saved
 * order; each opens its screen.
 */
public class Home extends AppCompatActivity {

    /** The living Home, so the minibar editor can update its drawer. */
    public static Activity instance;
    public DrawerLayout drawerLayout;
    private ArrayAdapter<String> minibarAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home);
        instance = this;
        drawerLayout = (DrawerLayout) findViewById(R.id.drawerLayout);
        // When the minibar is off, the drawer is locked shut so it cannot be swiped open.
        drawerLayout.setDrawerLockMode(MinibarSettings.getInstance().isMinibarEnabled()
                ? DrawerLayout.LOCK_MODE_UNLOCKED : DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
        minibarAdapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1);
        ListView minibarList = (ListView) findViewById(R.id.minibarList);
        minibarList.setAdapter(minibarAdapter);
        minibarList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                drawerLayout.closeDrawers();
                // Rows hold entry names without their prefix, and that is the key
                // MinibarRegistry.getEntry matches exactly.
                startActivity(new Intent(Home.this,
                        MinibarRegistry.getEntry(minibarAdapter.getItem(position)).activity));
            }
        });
        reloadMinibar();
    }

    /** Refills the drawer from MinibarSettings: the '0'-prefixed (enabled) entries, in order. */
    public void reloadMinibar() {
        // The list is cleared first, so a second call replaces the rows rather than appending
        // duplicates.
        minibarAdapter.clear();
        for (String item : MinibarSettings.getInstance().getMinibarItems()) {
            if (item.charAt(0) == '0') {
                minibarAdapter.add(item.substring(1));
            }
        }
    }

    @Override
    protected void onDestroy() {
        // Only the instance that is still registered is cleared, so a newer Home's reference
        // survives an older one's destruction.
        if (instance == this) {
            instance = null;
        }
        super.onDestroy();
    }
}
