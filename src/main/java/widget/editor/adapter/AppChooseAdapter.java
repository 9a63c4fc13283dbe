/*
 * RecyclerView adapter for a list of apps to choose from, in which each AppInfo's type picks the
 * row layout and, for app rows, the row background. Type 2 rows show only a description text;
 * every other type is an app row with a name, an icon and a check mark. Tapping an app row that
 * has a package name makes it the single chosen entry in the list, redraws the old and new rows,
 * and, when a listener is set, applies the selection through ViewWidgetA.
 */
package widget.editor.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.drawable.DrawableIds;
import app.drawable.EditorLayouts;
import app.drawable.ViewIds;
import app.widget.view.WidgetAListener;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import com.jalmelio.widget.bean.AppInfo;
import com.jalmelio.widget.view.ViewWidgetA;

import java.util.List;

public class AppChooseAdapter extends RecyclerView.Adapter {

    public List<AppInfo> apps;
    public Context context;
    public OnAppSelectedListener listener;
    /**
     * Index of the row last marked chosen, or -1 when none. onBindViewHolder also moves it to any
     * bound row whose choose status is 1, so it follows the list data.
     */
    public int selectedPosition = -1;

    public AppChooseAdapter(Context context, List<AppInfo> apps) {
        this.apps = apps;
        this.context = context;
    }

    @Override
    public int getItemCount() {
        return apps == null ? 0 : apps.size();
    }

    @Override
    public int getItemViewType(int position) {
        // With a null list getItemCount is 0, so the type 2 fallback only matters to callers
        // outside RecyclerView.
        return apps != null ? apps.get(position).getType() : 2;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View view;
        RecyclerView.ViewHolder holder;
        // Every type other than 2, including 3 to 8, inflates the app row; those rows differ only
        // in the background set in onBindViewHolder.
        if (2 == viewType) {
            view = inflater.inflate(EditorLayouts.pop_app_choose_item_des, parent, false);
            holder = new DescViewHolder(view);
        } else {
            view = inflater.inflate(EditorLayouts.pop_app_choose_item_app, parent, false);
            holder = new AppViewHolder(view);
        }

        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        if (holder instanceof AppViewHolder) {
            final AppViewHolder appHolder = (AppViewHolder) holder;
            appHolder.nameView.setText(apps.get(position).getName());
            // Memory and disk caching are both off, so each bind loads the icon again.
            Glide.with(context)
                    .load(apps.get(position).getIcon())
                    .skipMemoryCache(true)
                    .diskCacheStrategy(DiskCacheStrategy.NONE)
                    .into(appHolder.iconView);
            appHolder.itemLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // An entry without a package name cannot be chosen, so the tap changes
                    // nothing.
                    if (apps.get(position).getPackageName() == null) return;

                    // Clearing every entry first leaves at most one entry with choose status 1.
                    for (int i = 0; i < apps.size(); i++) {
                        apps.get(i).setChooseStatus(0);
                    }
                    apps.get(position).setChooseStatus(1);


                    // The previous row is redrawn so its check mark disappears; for example,
                    // moving from row 2 to row 5 notifies row 2, then row 5.
                    if (selectedPosition != -1) {
                        notifyItemChanged(selectedPosition);
                    }
                    selectedPosition = position;

                    notifyItemChanged(selectedPosition);

                    if (listener != null) {
                        // The listener must be a WidgetAListener, because it is cast to reach the
                        // widget that applies the selection.
                        ViewWidgetA.applySelectionOf(((WidgetAListener) listener).widget);
                    }


                }
            });


            // Types 3 to 8 pick the top-left, top-right, bottom-left, bottom-right, left and right
            // background variants in that order; any other type keeps the plain background.
            int applyDrawabale = DrawableIds.pop_app_choose_item_app_bg;
            if (getItemViewType(position) == 3) {
                applyDrawabale = DrawableIds.pop_app_choose_item_app_bg_top_left;
            } else if (getItemViewType(position) == 4) {
                applyDrawabale = DrawableIds.pop_app_choose_item_app_bg_top_right;
            } else if (getItemViewType(position) == 5) {
                applyDrawabale = DrawableIds.pop_app_choose_item_app_bg_bo_left;
            } else if (getItemViewType(position) == 6) {
                applyDrawabale = DrawableIds.pop_app_choose_item_app_bg_bo_ri;
            } else if (getItemViewType(position) == 7) {
                applyDrawabale = DrawableIds.pop_app_choose_item_app_bg_left;
            } else if (getItemViewType(position) == 8) {
                applyDrawabale = DrawableIds.pop_app_choose_item_app_bg_right;
            }

            if(appHolder.itemLayout != null){
                appHolder.itemLayout.setBackgroundResource(applyDrawabale);
            }
            // Binding a chosen entry also records its position, so a later tap on another row
            // redraws this one.
            if (apps.get(position).getChooseStatus() == 1) {
                appHolder.chooseIcon.setVisibility(View.VISIBLE);
                selectedPosition = position;
            } else {
                appHolder.chooseIcon.setVisibility(View.INVISIBLE);
            }
        } else {
            DescViewHolder desHolder = (DescViewHolder) holder;
            desHolder.descView.setText(apps.get(position).getName());
        }
    }

    /**
     * Holder for type 2 rows, which show the entry's name as description text.
     */
    public static class DescViewHolder extends RecyclerView.ViewHolder {

        public TextView descView;

        public DescViewHolder(View itemView) {
            super(itemView);

            descView = itemView.findViewById(ViewIds.tv_des);
        }
    }

    /**
     * Holder for app rows; itemLayout takes taps and the background, and chooseIcon is the check
     * mark.
     */
    public static class AppViewHolder extends RecyclerView.ViewHolder {

        public RelativeLayout itemLayout;
        public ImageView iconView;
        public ImageView chooseIcon;
        public TextView nameView;

        public AppViewHolder(View itemView) {
            super(itemView);

            itemLayout = itemView.findViewById(ViewIds.rl_app);
            iconView = itemView.findViewById(ViewIds.iv_app);
            chooseIcon = itemView.findViewById(ViewIds.iv_choose);
            nameView = itemView.findViewById(ViewIds.tv_app);
        }
    }

    /**
     * Declares no methods; onClick only tests it for null and casts it to WidgetAListener.
     */
    public interface OnAppSelectedListener {
    }
}
