/*
 * Lets the user reorder minibar entries, tick each one on or off, and switch the whole minibar on
 * or off. onCreate loads the stored strings from MinibarSettings into a draggable list. onPause
 * writes the list back in its current order with an enabled prefix. onStop then asks the running
 * Home, if there is one, to reload its minibar. Drags swap items in the adapter's list through
 * onItemMove, and ticking a row updates that item's enabled flag directly.
 */
package mac.launcher.iconpack.copper.activity;

import android.os.Bundle;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SwitchCompat;
import android.support.v7.widget.Toolbar;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.startapp.android.publish.ads.banner.Banner;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import mac.launcher.iconpack.copper.R;

import unnamed.AdapterItem;
import unnamed.AppConfig;
import unnamed.FlexibleAdapter;
import unnamed.ItemTouchListener;
import unnamed.MinibarRegistry;
import unnamed.MinibarSettings;
import unnamed.SwipeDragCallback;

public class MinibarEditActivity extends AppCompatActivity implements ItemTouchListener {

    @BindView(R.id.tb)
    Toolbar tb;
    @BindView(R.id.rv)
    RecyclerView rv;
    @BindView(R.id.enableSwitch)
    SwitchCompat enableSwitch;
    private Banner bannerView;
    private FlexibleAdapter<MinibarItem> minibarAdapter;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_minibar_edit);

        if (!AppConfig.startAppId.equalsIgnoreCase("")){
            bannerView = (Banner) findViewById(R.id.startAppBanner);
            bannerView.showBanner();
        }

        ButterKnife.bind(this);
        setSupportActionBar(tb);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);
        setTitle(R.string.minibar);
        // counter gives each item its load-time position as its itemId. Later moves do not change
        // it.
        int counter = 0;

        minibarAdapter = new FlexibleAdapter<>();

        // The callback receives this activity as its ItemTouchListener.
        SwipeDragCallback callback = new SwipeDragCallback(this);
        ItemTouchHelper itemTouchHelper = new ItemTouchHelper(callback);
        itemTouchHelper.attachToRecyclerView(rv);

        rv.setLayoutManager(new LinearLayoutManager(this));
        rv.setAdapter(minibarAdapter);

        // Each stored entry is prefixed with '0' when enabled and '1' when disabled.
        for (String string : MinibarSettings.getInstance().getMinibarItems()) {
            // substring(1) removes the prefix to get the registry name. For example, "0foo"
            // becomes entry "foo" enabled, and "1foo" becomes "foo" disabled. Any first character
            // other than '0' counts as disabled, and an empty stored string throws here.
            MinibarRegistry.MinibarEntry entry = MinibarRegistry.getEntry(string
                    .substring(1));
            final MinibarItem item = new MinibarItem(counter, entry, string
                    .charAt(0) == '0');
            minibarAdapter.addItem(item);
            counter++;
        }

        boolean boolean_enable = MinibarSettings.getInstance().isMinibarEnabled();
        enableSwitch.setChecked(boolean_enable);
        enableSwitch.setText(boolean_enable ? R.string.on : R.string.off);
        // A toggle is saved immediately. When Home is running, its drawer is closed and then
        // locked closed while the switch is off, or unlocked while it is on.
        enableSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton comButton2,
                                         boolean boolean_2_) {
                comButton2.setText(boolean_2_ ? R.string.on : R.string.off);
                MinibarSettings.getInstance().setMinibarEnabled(boolean_2_);
                if (Home.instance != null) {
                    ((Home) Home.instance).drawerLayout.closeDrawers();
                    ((Home) Home.instance).drawerLayout.setDrawerLockMode(boolean_2_ ? DrawerLayout.LOCK_MODE_UNLOCKED : DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
                }

            }
        });

        // RESULT_OK goes back to any caller that started this screen for a result, whatever the
        // user changes.
        setResult(RESULT_OK);
    }

    @Override
    protected void onPause() {
        // Saves in the adapter's current order, so drags made during this visit persist. "0" marks
        // enabled and "1" disabled, matching the parsing in onCreate.
        ArrayList<String> minibarList = new ArrayList<>();
        List<MinibarItem> listOfItems = minibarAdapter.getItems();
        for (MinibarItem item : listOfItems) {
            if (item.enabled) {
                minibarList.add("0" + item.itemInfo.name.toString());
            } else {
                minibarList.add("1" + item.itemInfo.name.toString());
            }
        }
        MinibarSettings.getInstance().setMinibarItems(minibarList);
        super.onPause();
    }

    @Override
    protected void onStop() {
        // onStop follows onPause, so Home reloads after the new list has been saved.
        if (Home.instance != null) {
            ((Home) Home.instance).reloadMinibar();
        }
        super.onStop();
    }

    /**
     * Swipes change nothing. Items can only be moved or ticked.
     */
    @Override
    public void onItemDismiss(int posOne, int posTwo) {

    }

    @Override
    public boolean onItemMove(int fromPosition, int toPosition) {
        // Swapping the backing list keeps the order saved in onPause the same as what is on
        // screen. Refreshing every row redraws both moved items.
        Collections.swap(minibarAdapter.getItems(), fromPosition, toPosition);
        minibarAdapter.notifyDataSetChanged();
        return false;
    }

    /**
     * One row of the list. It holds the registry entry, the enabled tick, and a modified flag that
     * is set on any checkbox change. itemId is the load-time position.
     */
    public class MinibarItem extends AdapterItem {
        public final long itemId;
        public final MinibarRegistry.MinibarEntry itemInfo;
        public boolean enabled;
        public boolean modified;

        public MinibarItem(long itemId, MinibarRegistry.MinibarEntry minibarEntry,
                           boolean enabled) {
            this.itemId = itemId;
            this.itemInfo = minibarEntry;
            this.enabled = enabled;
        }

        @Override
        public void bindView(RecyclerView.ViewHolder holder, List payloads) {
            bindHolder((MinibarViewHolder) holder, payloads);
        }

        @Override
        public RecyclerView.ViewHolder getViewHolder(View view) {
            return createHolder(view);
        }

        @Override
        public int getType() {
            return 0;
        }

        @Override
        public int getLayoutRes() {
            return R.layout.item_minibar_edit;
        }

        public MinibarViewHolder createHolder(View view) {
            return new MinibarViewHolder(view);
        }

        /**
         * Fills the row from the registry entry and ties the checkbox to this item, so a tick
         * updates enabled, which onPause later saves.
         */
        public void bindHolder(MinibarViewHolder modViewHolder, List list) {
            modViewHolder.labelView.setText(itemInfo.name.toString());
            modViewHolder.subtitleView.setText(itemInfo.description);
            modViewHolder.iconView.setImageResource(itemInfo.icon);
            // A recycled row still holds the previous item's listener; drop it before setChecked.
            modViewHolder.checkBox.setOnCheckedChangeListener(null);
            modViewHolder.checkBox.setChecked(enabled);
            modViewHolder.checkBox
                    .setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                        @Override
                        public void onCheckedChanged(
                                CompoundButton button,
                                boolean checked) {
                            modified = true;
                            enabled = checked;
                        }
                    });
            super.bindView(modViewHolder, list);
        }

        /**
         * Holds the four child views, looked up once per inflated row.
         */
        public class MinibarViewHolder extends RecyclerView.ViewHolder {
            TextView labelView;
            TextView subtitleView;
            ImageView iconView;
            CheckBox checkBox;

            public MinibarViewHolder(View view) {
                super(view);

                labelView = (TextView) view.findViewById(R.id.tv);
                subtitleView = (TextView) view.findViewById(R.id.tv2);
                iconView = (ImageView) view.findViewById(R.id.iv);
                checkBox = (CheckBox) view.findViewById(R.id.cb);
            }
        }
    }
}
