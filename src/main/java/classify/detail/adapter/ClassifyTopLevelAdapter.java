/*
 * Shows a vertical list of top-level category names and highlights the one at selectedIndex with
 * larger text on a white background. The other rows use the normal title color, 12sp text and the
 * normal background. Each title view stores its position as a tag and has this adapter as its
 * click listener, but onClick does nothing. The highlight therefore moves only when other code
 * changes selectedIndex and triggers a rebind.
 */
package classify.detail.adapter;

import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.jalmelio.mxwallpaper.R;
import com.jalmelio.mxwallpaper.feature.home.pojo.ClassifyTopLevel;

import java.util.ArrayList;

import app.helper.AppHelper;

public class ClassifyTopLevelAdapter extends RecyclerView.Adapter implements View.OnClickListener {
    /**
     * Starts as an empty list; getItemCount still treats a null value as 0 items.
     */
    public ArrayList<ClassifyTopLevel.ClassifyTopLevelItem> items = new ArrayList<>();
    public int selectedIndex = 0;

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ClassifyTopLevelViewHolder classifyHolder = (ClassifyTopLevelViewHolder) holder;

        // Both branches set color, size and background, so a recycled row never keeps the
        // highlight from an earlier position.
        if (position == selectedIndex) {
            classifyHolder.titleView.setTextColor(classifyHolder.itemView.getResources().getColor(R.color.class_top_bg));
            classifyHolder.titleView.setTextSize(16);
            classifyHolder.titleView.setBackgroundColor(Color.WHITE);
        } else {
            classifyHolder.titleView.setTextColor(classifyHolder.itemView.getResources().getColor(R.color.classify_top_level_normal_title));
            classifyHolder.titleView.setTextSize(12);
            classifyHolder.titleView.setBackgroundColor(classifyHolder.itemView.getResources().getColor(R.color.classify_top_level_normal_bg));
        }

        classifyHolder.titleView.setText(items.get(position).name);
        classifyHolder.titleView.setOnClickListener(this);
        // The tag is the adapter position at bind time; it becomes out of date if items are moved
        // without a rebind.
        classifyHolder.titleView.setTag(position);
    }

    @Override
    public void onClick(View v) {
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ClassifyTopLevelViewHolder(AppHelper.inflateView(parent, R.layout.item_classify_top_level, parent, false));
    }

    public static class ClassifyTopLevelViewHolder extends RecyclerView.ViewHolder {
        public TextView titleView;

        public ClassifyTopLevelViewHolder(View itemView) {
            super(itemView);
            titleView = itemView.findViewById(androidx.loader.R.id.title);
        }
    }
}
