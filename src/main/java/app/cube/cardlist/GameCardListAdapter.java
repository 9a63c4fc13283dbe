/*
 * Binds a flat list of GameInfo entries into search-style rows and drives their exposure and
 * visibility reporting. onBindViewHolder fills the icon, title, joined tags and slogan. It takes a
 * section name and index from the nearest item of show type 100 at or above the row, and builds
 * one ReportParams that both the exposure report and the row's click listener reuse. It also
 * registers the holder's visibility listener, which onViewRecycled unregisters. The owner must set
 * tab and themeName before binding, because holders and reports read them.
 */
package app.cube.cardlist;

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
import cube.context.CubeContext;
import game.sdk.core.report.EventBuilder;
import app.listeners.ListenerRegistry;
import game.sdk.core.util.SdkConfig;
import app.webview.ViewVisibility;

import com.cmcm.cmgame.gamedata.bean.GameInfo;
import com.cmcm.cmgame.report.ReportManager;

import java.util.ArrayList;

public class GameCardListAdapter extends RecyclerView.Adapter {

    public CubeContext tab;
    public String themeName;
    /**
     * Any non-null value, including this initial empty string, selects the search_page report page
     * and enables click reporting in GameCardClickListener; null selects favorite_page.
     */
    public String searchKeyword = "";
    public ArrayList<GameInfo> games = new ArrayList<>();

    @Override
    public int getItemCount() {
        return games.size();
    }

    @Override
    public int getItemViewType(int position) {
        // The show type becomes the view type, but onCreateViewHolder inflates the same row layout
        // for every type.
        return games.get(position).getShowType();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflated with a null parent, so the inflater does not apply the layout params declared
        // on the XML root.
        View item = LayoutInflater.from(parent.getContext()).inflate(LayoutRes.cmgame_sdk_search_item_layout, null);
        GameItemViewHolder viewHolder = new GameItemViewHolder(item);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        GameItemViewHolder h = (GameItemViewHolder) holder;
        GameInfo gameInfo = games.get(position);
        h.tabHost = tab;
        h.themeName = themeName;
        SdkConfig.imageLoader.loadImage(h.gameIcon.getContext(), gameInfo.getIconUrlSquare(), h.gameIcon);
        h.titleText.setText(gameInfo.getName());
        // Hides the divider under the final row only: with 5 games, position 4 gets GONE and
        // positions 0 to 3 stay VISIBLE.
        h.divider.setVisibility(position == (games.size() - 1) ? View.GONE : View.VISIBLE);

        // Joins the tags with " | ", so ["puzzle", "casual"] becomes "puzzle | casual"; an empty
        // tag list leaves the text empty.
        StringBuilder gameTag = new StringBuilder();
        for (int i = 0; i < gameInfo.getTypeTagList().size(); i++) {
            gameTag.append(gameInfo.getTypeTagList().get(i));
            if (i < gameInfo.getTypeTagList().size() - 1) {
                gameTag.append(" | ");
            }
        }

        // Find the nearest section header (show type 100) above this item
        int curPos = h.getAdapterPosition();
        // Scans backward from this row, including the row itself. For items [header "Hot", g1,
        // g2], position 2 stops at index 0 with sectionName "Hot" and keeps index 2.
        int recommendPos = 0;
        String sectionName = "";
        for (recommendPos = curPos; recommendPos >= 0; recommendPos--) {
            if (games.get(recommendPos).getShowType() == 100) {
                sectionName = games.get(recommendPos).getName();
                break;
            }
        }
        // If no header is found, or the header's name is empty, the index is shifted down by one,
        // so position 2 is reported as index 1.
        if (TextUtils.isEmpty(sectionName)) {
            curPos -= 1;
        }

        // The same params object feeds the exposure report below and the click listener, so both
        // reports carry identical page, section and index values.
        ReportManager.ReportParams reportInfo;
        if (searchKeyword != null) {
            reportInfo = new ReportManager.ReportParams("search_page", sectionName, "v2", 0, curPos);
        } else {
            reportInfo = new ReportManager.ReportParams("favorite_page", sectionName, "v2", 0, curPos);
        }
        h.tagText.setText(gameTag);
        h.descText.setText(gameInfo.getSlogan());
        h.rootView.setOnClickListener(new GameCardClickListener(this, gameInfo, reportInfo));

        ReportManager.Holder.INSTANCE.reportExpose(gameInfo.getGameId(),
                searchKeyword,
                gameInfo.getTypeTagList(),
                reportInfo.page,
                reportInfo.query,
                reportInfo.version,
                reportInfo.position,
                reportInfo.index);
        h.gameInfo = gameInfo;
        // Each bind registers the holder's listener, and it stays registered until onViewRecycled
        // removes it.
        ListenerRegistry.InstanceHolder.instance.addListener(h.visibilityListener);
    }

    @Override
    public void onViewRecycled(@NonNull RecyclerView.ViewHolder holder) {
        GameItemViewHolder h = (GameItemViewHolder) holder;
        super.onViewRecycled(h);
        ListenerRegistry.InstanceHolder.instance.removeListener(h.visibilityListener);
    }

    /**
     * Row holder that caches its subviews and carries the game, tab and theme copied in at bind
     * time, which the visibility listener reads.
     */
    public static class GameItemViewHolder extends RecyclerView.ViewHolder {
        public View rootView;
        public ImageView gameIcon;
        public TextView titleText;
        public TextView tagText;
        public TextView descText;
        public TextView playButton;
        public View divider;
        public GameInfo gameInfo;
        public CubeContext tabHost;
        public String themeName;
        /**
         * On each registry notification, reports an action-6 event at most once per GameInfo. It
         * fires only while the game's flag is set and the row's view is visible, then clears the
         * flag so later notifications skip it.
         */
        public ListenerRegistry.Listener visibilityListener = new ListenerRegistry.Listener() {
            @Override
            public void onChanged() {
                GameInfo info = gameInfo;
                if (info == null) {
                    return;
                }
                if (!info.isNeedReportVisible()) {
                    return;
                }
                if (ViewVisibility.isViewVisible(itemView)) {
                    EventBuilder eventBuilder = new EventBuilder();
                    eventBuilder.setAction(6);
                    eventBuilder.put("gamename", gameInfo.getName());
                    eventBuilder.put("tab", tabHost.cubeId);
                    eventBuilder.put("theme_name", themeName);
                    eventBuilder.report();
                    gameInfo.setNeedReportVisible(false);
                }
            }
        };

        public GameItemViewHolder(@NonNull View itemView) {
            super(itemView);
            rootView = itemView;
            gameIcon = itemView.findViewById(IdRes.game_icon_img);
            titleText = itemView.findViewById(IdRes.game_title_tv);
            tagText = itemView.findViewById(IdRes.game_tag_tv);
            descText = itemView.findViewById(IdRes.game_desc_tv);
            playButton = itemView.findViewById(IdRes.play_btn);
            divider = itemView.findViewById(IdRes.divider_view);
        }
    }
}
