/*
 * Quit-confirmation dialog that lists related games and sends its buttons to a QuitDialogHost. The
 * close and cancel buttons dismiss without quitting, and the quit button quits. Each row shows a
 * game id's icon and name from RelatedGameService. A row tap reaches the host through
 * GameItemClick, which finds this dialog via the adapter's owner.
 */
package game.quit;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import game.sdk.core.service.RelatedGameService;
import game.sdk.core.common.adapter.base.DelegateAdapter;
import game.sdk.core.common.adapter.delegate.BaseItemDelegate;
import game.sdk.core.util.SdkConfig;

import com.cmcm.cmgame.gamedata.bean.GameInfo;

import game.sdk.core.IdRes;
import game.sdk.core.LayoutRes;
import game.sdk.core.SdkMarker;

public class QuitDialog extends QuitDialogBase implements View.OnClickListener, SdkMarker {
    public DelegateAdapter<String> adapter;
    public RecyclerView recycler;
    public TextView title;

    public QuitDialog(@NonNull QuitDialogHost host, @NonNull GameIdProvider provider) {
        super(host, provider);
    }

    /**
     * Close and cancel behave the same, dismissing without quitting. Only the quit button calls
     * host.quit(), and clicks on any other view id do nothing.
     */
    @Override public void onClick(View v) {
        int id = v.getId();

        if (id == IdRes.cmgame_sdk_iv_close_btn) {
            host.dismissWithoutQuit();
        } else if (id == IdRes.cmgame_sdk_tv_cancel_btn) {
            host.dismissWithoutQuit();
        } else if (id == IdRes.cmgame_sdk_tv_quit_btn) {
            host.quit();
        }
    }

    /**
     * 游戏适配器
     */
    public static class GameListAdapter extends BaseItemDelegate {
        /**
         * Typed as SdkMarker, but GameItemClick casts it to QuitDialog, so the owner passed in
         * must be a QuitDialog or null.
         */
        public SdkMarker owner;

        public GameListAdapter(SdkMarker owner) { this.owner = owner; }

        @Override public int getLayoutId() { return LayoutRes.cmgame_sdk_dialog_game_quit_none_ad_gamid_layout; }

        /**
         * Accepts every item, so this delegate handles every position of the adapter it is
         * registered with.
         */
        @Override public boolean isForViewType(Object data, int position) {
            String gameId = (String) data;
            return true;
        }

        @Override public RecyclerView.ViewHolder createViewHolder(View view) { return new GameViewHolder(view); }

        @Override public void bindViewHolder(RecyclerView.ViewHolder holder1, Object data, int position) {
            GameViewHolder holder = (GameViewHolder) holder1;
            String gameId = (String) data;
            // The returned GameInfo is used without a check, so every id in the list must resolve
            // to a game. Otherwise the getIconUrlSquare call below throws.
            GameInfo info = RelatedGameService.getGameInfo(gameId);
            Context context = holder.icon.getContext();
            String iconUrl = info.getIconUrlSquare();
            SdkConfig.imageLoader.loadImage(context, iconUrl, holder.icon);
            holder.name.setText(info.getName());

            // A new listener is set on every bind, so a recycled row always carries the id of the
            // position it now shows.
            holder.itemView.setOnClickListener(new GameItemClick(this, gameId));
        }

        public static class GameViewHolder extends RecyclerView.ViewHolder {
            public final ImageView icon;
            public final TextView name;

            public GameViewHolder(@NonNull View itemView) {
                super(itemView);
                // Both ids must exist in the item layout, otherwise these fields are null and
                // binding fails.
                icon = itemView.findViewById(IdRes.game_icon);
                name = itemView.findViewById(IdRes.game_name);
            }
        }
    }

}
