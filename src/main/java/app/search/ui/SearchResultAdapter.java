/*
 * Shows search and favorite results from one flat list in which items with show type 100 act as
 * group headers and every other item is a game row. The view type is the item's show type, and
 * header rows get one of two title layouts. Each game row works out its group and index by
 * scanning back to the nearest header. Binding a game row sends an exposure report and installs a
 * click handler that may send a tab event, may report the click, and always launches the game.
 * Callers fill items and set query directly.
 */
package app.search.ui;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import game.sdk.core.IdRes;
import game.sdk.core.LayoutRes;
import game.sdk.core.StringIds;
import game.sdk.core.report.EventBuilder;
import game.sdk.core.util.SdkConfig;
import app.webview.GameLauncher;

import com.cmcm.cmgame.activity.RecentPlayActivity;
import com.cmcm.cmgame.gamedata.bean.GameInfo;
import com.cmcm.cmgame.report.ReportManager;

import java.util.ArrayList;

/**
 * RecyclerView adapter for search and favorite game lists.
 * Handles two kinds of views: game items and group titles.
 */
public class SearchResultAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Declares no methods. When a listener is passed, the click handler casts it to
     * RecentPlayActivity.RecentPlayCallback to reach its activity, so any other non-null
     * implementation fails on tap.
     */
    public interface SearchResultListener {
    }

    public ArrayList<GameInfo> items = new ArrayList<>();
    /**
     * Starts as the empty string, so rows report with page "search_page" and send click reports
     * unless a caller sets the field to null.
     */
    public String query = "";
    public SearchResultListener listener;
    /**
     * Picks the header layout: true uses the first title layout, and false uses the second, the
     * same layout TitleItemDelegate uses.
     */
    public boolean useTitleLayout;

    public SearchResultAdapter(boolean useTitleLayout, SearchResultListener listener) {
        this.listener = listener;
        this.useTitleLayout = useTitleLayout;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }


    @Override
    public int getItemViewType(int position) {
        // The show type doubles as the view type, so onCreateViewHolder receives 0, 100 or any
        // other stored value.
        return items.get(position).getShowType();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        GameInfo gameInfo = items.get(position);
        // Branches on the holder's class rather than on the show type; the holder was created from
        // the show type, so the two agree as long as items keep their types.
        if (holder instanceof AdapterTitleViewHolder) {
            AdapterTitleViewHolder vh = (AdapterTitleViewHolder) holder;
            vh.titleView.setText(gameInfo.getName());
        } else if (holder instanceof AdapterItemViewHolder) {
            AdapterItemViewHolder vh = (AdapterItemViewHolder) holder;
            SdkConfig.imageLoader.loadImage(vh.iconView.getContext(), gameInfo.getIconUrlSquare(), vh.iconView);
            vh.titleView.setText(gameInfo.getName());
            StringBuilder tagSb = new StringBuilder();
            for (int i = 0; i < gameInfo.getTypeTagList().size(); i++) {
                String tag = gameInfo.getTypeTagList().get(i);
                tagSb.append(tag);
                if (i < gameInfo.getTypeTagList().size() - 1) {
                    tagSb.append(" | ");
                }
            }
            int bindPosition = holder.getAdapterPosition();
            // Nearest group title above this item, if any
            String source = "";
            // Walks back from this row toward index 0 and takes the name of the first header it
            // meets. For [header "A", game, game], the game at position 2 gets source "A". With no
            // header above, source stays empty.
            for (int i = bindPosition; i >= 0; i--) {
                if (items.get(i).getShowType() == 100) {
                    source = items.get(i).getName();
                    break;
                }
            }
            // Rows under a header keep their adapter position, and rows with none shift down by
            // one. Position 2 under header "A" reports 2, while position 2 with no header reports
            // 1.
            int index = TextUtils.isEmpty(source) ? bindPosition - 1 : bindPosition;
            ReportManager.ReportParams reportParams = new ReportManager.ReportParams(
                    query != null ? "search_page" : "favorite_page",
                    source, "v2", 0, index);
            vh.tagView.setText(tagSb);
            vh.descView.setText(gameInfo.getSlogan());
            vh.rootView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The tab event is sent only when a listener exists, and its tab name is
                    // always the search-guess string, whatever group the row belongs to.
                    if (listener != null) {
                        RecentPlayActivity activity = ((RecentPlayActivity.RecentPlayCallback) listener).activity;
                        EventBuilder eb = new EventBuilder();
                        String gameName = gameInfo.getName();
                        String tabName = activity.getString(StringIds.cmgame_sdk_search_guess);
                        eb.setCategory(2);
                        eb.setAction(1);
                        eb.put("tab", tabName);
                        eb.put("gamename", gameName);
                        eb.report();
                    }
                    // The query field is read at click time rather than captured at bind, so
                    // setting it to null after binding stops the click report for rows already
                    // shown.
                    if (query != null) {
                        ReportManager.Holder.INSTANCE.reportClick(
                                gameInfo.getGameId(), query, gameInfo.getTypeTagList(),
                                reportParams.page, reportParams.query, reportParams.version,
                                reportParams.position, reportParams.index);
                    }
                    // Launch follows the reports whether or not a listener or query is present.
                    GameLauncher.launch(gameInfo, reportParams);
                }
            });
            ReportManager.Holder.INSTANCE.reportExpose(gameInfo.getGameId(), query, gameInfo.getTypeTagList(),
                    reportParams.page, reportParams.query, reportParams.version,
                    reportParams.position, reportParams.index);
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view;
        // Type 0 and every type not listed share the game row layout, so an unexpected show type
        // still renders as a game row.
        switch (viewType) {
            case 0:
            {
                view = LayoutInflater.from(parent.getContext())
                        .inflate(LayoutRes.cmgame_sdk_search_item_layout, null);
                return new AdapterItemViewHolder(view);
            }
            case 100:
            {
                view = LayoutInflater.from(parent.getContext())
                        .inflate(useTitleLayout ? LayoutRes.cmgame_sdk_search_title_layout
                                : LayoutRes.cmgame_sdk_search_title_layout2, null);
                return new AdapterTitleViewHolder(view);
            }
            default:
            {
                view = LayoutInflater.from(parent.getContext())
                        .inflate(LayoutRes.cmgame_sdk_search_item_layout, null);
                return new AdapterItemViewHolder(view);
            }
        }
    }

    public static class AdapterTitleViewHolder extends RecyclerView.ViewHolder {
        public TextView titleView;

        public AdapterTitleViewHolder(@NonNull View itemView) {
            super(itemView);
            titleView = itemView.findViewById(IdRes.cmgame_sdk_tvTitle);
        }
    }

    public static class AdapterItemViewHolder extends RecyclerView.ViewHolder {
        public View rootView;
        public ImageView iconView;
        public TextView titleView;
        public TextView tagView;
        public TextView descView;
        public TextView playButton;


        public AdapterItemViewHolder(@NonNull View itemView) {
            super(itemView);
            rootView = itemView;
            iconView = itemView.findViewById(IdRes.game_icon_img);
            titleView = itemView.findViewById(IdRes.game_title_tv);
            tagView = itemView.findViewById(IdRes.game_tag_tv);
            descView = itemView.findViewById(IdRes.game_desc_tv);
            playButton = itemView.findViewById(IdRes.play_btn);
        }
    }
}
