/*
 * Supplies the placeholder row for items whose show type is -1 in a delegate-based list. The
 * adapter calls isForViewType to pick this delegate, inflates the empty-search layout named by
 * getLayoutId, and wraps it with createViewHolder. Binding leaves the view as inflated.
 */
package app.search.ui;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import game.sdk.core.LayoutRes;
import game.sdk.core.common.adapter.delegate.BaseItemDelegate;

import com.cmcm.cmgame.gamedata.bean.GameInfo;

/**
 * RecyclerView item delegate for empty state markers (showType == -1).
 * Renders a placeholder item with no visible content.
 */
public class EmptyDelegate extends BaseItemDelegate {

    @Override
    public void bindViewHolder(RecyclerView.ViewHolder viewHolder, Object o, int i) {
        EmptyViewHolder holder = (EmptyViewHolder) viewHolder;
        GameInfo info = (GameInfo) o;

    }

    @Override
    public boolean isForViewType(Object o, int i) {
        GameInfo info = (GameInfo) o;
        // Any item that is not a GameInfo makes the cast above throw, so every list this delegate
        // serves must hold only GameInfo objects.
        return info.getShowType() == -1;
    }

    @Override
    public int getLayoutId() {
        return LayoutRes.cmgame_sdk_search_empty_layout;
    }

    @Override
    public RecyclerView.ViewHolder createViewHolder(View view) {
        return new EmptyViewHolder(view);
    }

    public static class EmptyViewHolder extends RecyclerView.ViewHolder {
        public EmptyViewHolder(@NonNull View itemView) {
            super(itemView);
        }
    }
}
