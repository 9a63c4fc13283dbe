/*
 * Renders group header rows, items with show type 100, in a delegate-based list. The item's name
 * becomes the header text in the second title layout, the same layout SearchResultAdapter uses
 * when useTitleLayout is false. This delegate sends no reports.
 */
package app.search.ui;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import game.sdk.core.IdRes;
import game.sdk.core.LayoutRes;
import game.sdk.core.common.adapter.delegate.BaseItemDelegate;

import com.cmcm.cmgame.gamedata.bean.GameInfo;

/**
 * RecyclerView item delegate for grouped search result title items (showType == 100).
 */
public class TitleItemDelegate extends BaseItemDelegate {

    @Override
    public void bindViewHolder(RecyclerView.ViewHolder holder, Object item, int position) {
        TitleViewHolder vh = (TitleViewHolder) holder;
        GameInfo gameInfo = (GameInfo) item;
        String key = gameInfo.getName();
        vh.titleView.setText(key);
    }

    @Override
    public boolean isForViewType(Object item, int i) {
        GameInfo gameInfo = (GameInfo) item;
        // Matches only 100, so it never overlaps the game (0), hot-key (101), hot-game (102) or
        // empty (-1) delegates.
        return gameInfo.getShowType() == 100;
    }

    @Override
    public int getLayoutId() {
        return LayoutRes.cmgame_sdk_search_title_layout2;
    }

    @Override
    public RecyclerView.ViewHolder createViewHolder(View view) {
        return new TitleViewHolder(view);
    }

    public static class TitleViewHolder extends RecyclerView.ViewHolder {
        public TextView titleView;

        public TitleViewHolder(@NonNull View itemView) {
            super(itemView);
            titleView = itemView.findViewById(IdRes.cmgame_sdk_tvTitle);
        }
    }
}
