/*
 * Lists the categories that ClassifyFragment receives from the view model, each shown as a
 * circle-cropped image. Tapping one opens FingerCategoryDetailActivity with that category's key
 * and name. ClassifyFragment fills items directly and calls the notify methods itself.
 */
package app.ui.category;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;

import com.jalmelio.mxwallpaper.R;
import com.jalmelio.mxwallpaper.feature.finger.online.OnlineCategoryPojo;
import com.jalmelio.mxwallpaper.feature.finger.page.FingerCategoryDetailActivity;
import com.jalmelio.mxwallpaper.feature.finger.pojo.CategoryPojo;

import java.util.ArrayList;

public class SecondLevelAdapter extends RecyclerView.Adapter {
    /**
     * Written directly by ClassifyFragment, which clears it, refills it and then calls
     * notifyDataSetChanged.
     */
    public ArrayList<OnlineCategoryPojo> items = new ArrayList<>();

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        SecondLevelHolder holder1 = (SecondLevelHolder) holder;
        CategoryPojo ttt1 = items.get(position);

        // The tag stores the bound position, so the click listener reads the current row's
        // category at click time instead of capturing it.
        holder1.itemView.setTag(position);
        holder1.itemView.setOnClickListener(v -> {
            Integer tags = (Integer) v.getTag();
            OnlineCategoryPojo cat = items.get(tags);
            FingerCategoryDetailActivity.start(v.getContext(), cat.key, cat.name);
        });

        // Glide.with uses the item view's context, and the CircleCrop transform crops the imageOn
        // picture to a circle inside the icon view.
        Glide.with(holder1.itemView.getContext()).load(ttt1.imageOn).apply((RequestOptions) new RequestOptions()
                .transform(new CircleCrop()))
                .into(holder1.icon);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new SecondLevelHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.finger_classify_second_level_item, parent, false));
    }

    public static class SecondLevelHolder extends RecyclerView.ViewHolder {

        public ImageView icon;
        public SecondLevelHolder(View view) {
            super(view);
            icon = view.findViewById(R.id.icon);
        }
    }
}
