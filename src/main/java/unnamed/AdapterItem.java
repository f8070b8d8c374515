package unnamed;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import java.util.List;

/**
 * A row of a FlexibleAdapter: it names its layout and makes and binds its own holder.
 */
public abstract class AdapterItem {
    public void bindView(RecyclerView.ViewHolder holder, List payloads) {
    }

    public abstract RecyclerView.ViewHolder getViewHolder(View view);

    public abstract int getType();

    public abstract int getLayoutRes();
}
