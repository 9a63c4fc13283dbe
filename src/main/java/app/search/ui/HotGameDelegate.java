/*
 * Renders a compact hot-game row, showing an icon and a name, for items with show type 102. Each
 * bind reads the activity's current query, builds report parameters, attaches a
 * GameReportClickListener that reports and launches, and sends an exposure report at once, so an
 * exposure is logged on every bind.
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
 * RecyclerView item delegate for favorite/hot game items (showType == 102).
 * Renders the title. Clicking reports the event and launches the game.
 */
public class HotGameDelegate extends BaseItemDelegate {

    public CmSearchActivity activity;

    public HotGameDelegate(CmSearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void bindViewHolder(RecyclerView.ViewHolder holder, Object item, int position) {
        HotGameViewHolder vh = (HotGameViewHolder) holder;
        GameInfo gameInfo = (GameInfo) item;
        // The tested string is the empty literal, so the index is always position - 1; the first
        // row, at position 0, gets -1.
        int index = TextUtils.isEmpty("") ? position - 1 : position;
        String query = activity.currentQuery;
        // The index goes into the fourth argument and the last is fixed at 0, the reverse of
        // GameItemDelegate, so the two row kinds carry their rank in different report fields.
        ReportManager.ReportParams reportParams = new ReportManager.ReportParams(
                query != null ? "search_page" : "favorite_page", "", "v2", index, 0);
        SdkConfig.imageLoader.loadImage(vh.iconView.getContext(), gameInfo.getIconUrlSquare(), vh.iconView);
        vh.titleView.setText(gameInfo.getName());
        // The query captured here becomes the listener's source, so the click report carries the
        // text that was current when the row was bound, not when it is tapped.
        vh.rootView.setOnClickListener(new GameReportClickListener(this, gameInfo, query, reportParams));
        ReportManager.Holder.INSTANCE.reportExpose(gameInfo.getGameId(), query, gameInfo.getTypeTagList(),
                reportParams.page, reportParams.query, reportParams.version,
                reportParams.position, reportParams.index);
    }

    @Override
    public boolean isForViewType(Object item, int i) {
        GameInfo gameInfo = (GameInfo) item;
        return gameInfo.getShowType() == 102;
    }

    @Override
    public int getLayoutId() {
        return LayoutRes.cmgame_sdk_search_hotgame_layout;
    }

    @Override
    public RecyclerView.ViewHolder createViewHolder(View view) {
        return new HotGameViewHolder(view);
    }

    public static class HotGameViewHolder extends RecyclerView.ViewHolder {
        public View rootView;
        public ImageView iconView;
        public TextView titleView;
        public TextView playButton;


        public HotGameViewHolder(@NonNull View itemView) {
            super(itemView);
            rootView = itemView;
            iconView = itemView.findViewById(IdRes.game_icon_img);
            titleView = itemView.findViewById(IdRes.game_title_tv);
            playButton = itemView.findViewById(IdRes.play_btn);
        }
    }
}
