/*
 * Grid adapter that shows effect thumbnails and tracks one selected entry by both position and
 * object. Binding marks a row selected if its position equals selectedPosition or its item equals
 * selectedPojo, and it then resyncs selectedPosition to that row. A thumbnail click updates both
 * fields and refreshes the old and new rows. It then hands the effect to the owning page through
 * listener, which the click handler casts to EffectPageFragment.
 */
package finger.effect.category;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.jalmelio.mxwallpaper.R;
import com.jalmelio.mxwallpaper.feature.finger.pojo.EffectPojo;
import com.jalmelio.mxwallpaper.feature.finger.view.EffectItemView;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

public class EffectGridAdapter extends RecyclerView.Adapter {
    public final List<EffectPojo> items = new ArrayList<>();
    /**
     * -1 means no row is selected; getItem returns null for it, and the page's observer
     * range-checks it before refreshing.
     */
    public int selectedPosition = -1;
    public EffectClickListener listener;
    public EffectPojo selectedPojo;

    /**
     * Returns null rather than throwing for any index outside the list, e.g. -1 or items.size().
     */
    public EffectPojo getItem(int pos) {
        if (pos >= 0 && pos < items.size()) {
            return items.get(pos);
        } else {
            return null;
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Positions past the end of the list fall through to type 0; only items carrying a
        // non-null goldNativelv2 report type 1.
        if ( items.size() > position ) {
            EffectPojo data = items.get(position);
            if (data.goldNativelv2 != null) {
                return 1;
            }
        }
        return 0;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        EffectViewHolder viewHolder = (EffectViewHolder) holder;
        EffectPojo data = items.get(position);
        // The tag carries the bound position to the click handler, because holders are reused
        // across rows.
        viewHolder.thumbnail.setTag(position);
        viewHolder.thumbnail.setImageUrl(data.preview);
        // The object match lets a selection made before this row was bound light up the right row.
        // For example, if selectedPojo sits at index 4 while selectedPosition is -1, binding index
        // 4 marks it selected and stores 4.
        boolean selected = selectedPosition == position || data.equals(selectedPojo);
        if (selected && selectedPosition != position) {
            selectedPosition = position;
        }
        viewHolder.strokeView.setSelected(selected);
        // The selected badge takes priority over the new badge; INVISIBLE keeps the badge's space
        // in the layout.
        if (selected) {
            viewHolder.newBadge.setVisibility(View.VISIBLE);
            viewHolder.newBadge.setBackgroundResource(R.drawable.finger_effect_choose_now);
        } else if (data.isNew) {
            viewHolder.newBadge.setVisibility(View.VISIBLE);
            viewHolder.newBadge.setBackgroundResource(R.drawable.finger_effect_choose_item_new);
        } else {
            viewHolder.newBadge.setVisibility(View.INVISIBLE);
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new EffectViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.finger_effect_choose_item, parent, false));
    }

    public class EffectViewHolder extends RecyclerView.ViewHolder {
        public View strokeView, newBadge;
        public EffectItemView thumbnail;

        public EffectViewHolder(View itemView) {
            super(itemView);

            if (getItemViewType() == 1) {
                return;
            }

            thumbnail = (EffectItemView) itemView.findViewById(R.id.finger_effect_choose_item_riv);
            strokeView = itemView.findViewById(R.id.finger_effect_choose_item_stoke);
            newBadge = itemView.findViewById(R.id.finger_effect_choose_item_new);

            // The position comes from the tag set in onBindViewHolder. The previous
            // selectedPosition is notified before it is overwritten, so that row redraws as
            // unselected.
            thumbnail.setOnClickListener(v -> {
                int position = (int) v.getTag();
                selectedPojo = items.get(position);
                ((EffectPageFragment) listener).dispatchEffectClick(selectedPojo);
                notifyItemChanged(selectedPosition); // 移除选中
                notifyItemChanged(position);
                selectedPosition = position;

                MobclickAgent.onEvent(itemView.getContext(), "Wallpaper_Select_Browse_YYN");
            });
        }
    }

    /**
     * Marker interface with no methods; the adapter reaches the page by casting this listener to
     * EffectPageFragment.
     */
    public interface EffectClickListener {
    }
}
