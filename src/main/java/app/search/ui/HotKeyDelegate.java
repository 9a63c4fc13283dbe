/*
 * Renders suggested search keywords for items with show type 101. The item's name is shown as the
 * key text, and a tap hands that name to HotKeyClickListener, which writes it into the activity's
 * search view when both the activity and the view are non-null. These rows send no exposure or
 * click reports.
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
import com.cmcm.cmgame.search.CmSearchActivity;

/**
 * RecyclerView item delegate for hot keyword items (showType == 101).
 * Renders a TextView with the keyword that populates the search input when clicked.
 */
public class HotKeyDelegate extends BaseItemDelegate {

    public CmSearchActivity activity;

    public HotKeyDelegate(CmSearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void bindViewHolder(RecyclerView.ViewHolder holder, Object item, int position) {
        HotKeyViewHolder vh = (HotKeyViewHolder) holder;
        GameInfo gameInfo = (GameInfo) item;
        vh.keyView.setText(gameInfo.getName());
        // The listener is set on the key text view rather than the whole row, so only taps on that
        // view fill the query; rebinding replaces it with a listener for the new item.
        vh.keyView.setOnClickListener(new HotKeyClickListener(this, gameInfo));
    }

    @Override
    public boolean isForViewType(Object item, int i) {
        GameInfo gameInfo = (GameInfo) item;
        return gameInfo.getShowType() == 101;
    }

    @Override
    public int getLayoutId() {
        return LayoutRes.cmgame_sdk_search_hotkey_layout;
    }

    @Override
    public RecyclerView.ViewHolder createViewHolder(View view) {
        return new HotKeyViewHolder(view);
    }

    public static class HotKeyViewHolder extends RecyclerView.ViewHolder {
        public TextView keyView;

        public HotKeyViewHolder(@NonNull View itemView) {
            super(itemView);
            keyView = itemView.findViewById(IdRes.keyBtn);
        }
    }
}
