/*
 * Renders a game row for items with show type 0 in a delegate-based list, reading the current
 * search text from the activity on each bind. Binding fills the icon, name, tag line and slogan,
 * builds report parameters, attaches a GameItemClickListener that carries them, and sends an
 * exposure report at once. Every bind of a row, including a rebind after scrolling, therefore
 * produces one exposure event.
 */
package app.search.ui;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import game.sdk.core.IdRes;
import game.sdk.core.LayoutRes;
import game.sdk.core.common.adapter.delegate.BaseItemDelegate;
import game.sdk.core.util.SdkConfig;

import com.cmcm.cmgame.gamedata.bean.GameInfo;
import com.cmcm.cmgame.report.ReportManager;
import com.cmcm.cmgame.search.CmSearchActivity;

/**
 * RecyclerView item delegate for game list items (showType == 0).
 * Renders title, tags and description, and handles click
 * event with launch.
 */
public class GameItemDelegate extends BaseItemDelegate {

    public CmSearchActivity activity;

    public GameItemDelegate(CmSearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void bindViewHolder(RecyclerView.ViewHolder holder, Object item, int position) {
        GameItemViewHolder vh = (GameItemViewHolder) holder;
        GameInfo gameInfo = (GameInfo) item;
        // Read at bind time, so rows bound before and after a query change can carry different
        // queries; a null value switches the page name to "favorite_page".
        String query = activity.currentQuery;
        SdkConfig.imageLoader.loadImage(vh.iconView.getContext(), gameInfo.getIconUrlSquare(), vh.iconView);
        vh.titleView.setText(gameInfo.getName());
        StringBuilder tagSb = new StringBuilder();
        // Joins tags with " | ", so ["A","B"] becomes "A | B"; an empty tag list leaves the tag
        // text empty.
        for (int i = 0; i < gameInfo.getTypeTagList().size(); i++) {
            String tag = gameInfo.getTypeTagList().get(i);
            tagSb.append(tag);
            if (i < gameInfo.getTypeTagList().size() - 1) {
                tagSb.append(" | ");
            }
        }
        // The tested string is the empty literal, so the index is always position - 1; a row at
        // adapter position 3 reports index 2.
        int index = TextUtils.isEmpty("") ? position - 1 : position;
        // The derived index goes into the last argument and the fourth is fixed at 0, the reverse
        // of HotGameDelegate's arrangement.
        ReportManager.ReportParams reportParams = new ReportManager.ReportParams(
                query != null ? "search_page" : "favorite_page", "", "v2", 0, index);
        vh.tagView.setText(tagSb);
        vh.descView.setText(gameInfo.getSlogan());
        // The listener captures this bind's query, game and parameters, so binding the holder
        // again replaces it with one built from the new values.
        vh.rootView.setOnClickListener(new GameItemClickListener(this, query, gameInfo, reportParams, vh));
        ReportManager.Holder.INSTANCE.reportExpose(gameInfo.getGameId(), query, gameInfo.getTypeTagList(),
                reportParams.page, reportParams.query, reportParams.version,
                reportParams.position, reportParams.index);
    }


    @Override
    public boolean isForViewType(Object item, int i) {
        GameInfo gameInfo = (GameInfo) item;
        return gameInfo.getShowType() == 0;
    }

    @Override
    public int getLayoutId() {
        return LayoutRes.cmgame_sdk_search_item_layout;
    }

    @Override
    public RecyclerView.ViewHolder createViewHolder(View view) {
        return new GameItemViewHolder(view);
    }

    public static class GameItemViewHolder extends RecyclerView.ViewHolder {
        public View rootView;
        public ImageView iconView;
        public TextView titleView;
        public TextView tagView;
        public TextView descView;
        public TextView playButton;

        public GameItemViewHolder(@NonNull View itemView) {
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
