package game.sdk.core.data.holder;

import android.net.Uri;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.cmcm.cmgame.gamedata.bean.CubeLayoutInfo;

import cmgame.data.config.GameUtils;
import cube.context.CubeContext;
import game.sdk.core.base.presenter.BasePresenter;

/**
 * A card's holder with the presenter it makes (createPresenter).
 */
public abstract class BaseViewHolder extends RecyclerView.ViewHolder {
    public BasePresenter presenter;

    public BaseViewHolder(@NonNull View itemView) {
        super(itemView);
        presenter = createPresenter();
    }

    public abstract BasePresenter createPresenter();

    /** Binds a card: onBind, then the presenter loads its data in the scene's context. */
    public void bindItem(CubeLayoutInfo info, CubeContext context, int position) {
        presenter.cubeContext = context;
        onBind(info, context, position);
        presenter.loadData(info, position);
    }

    public void onBind(CubeLayoutInfo info, CubeContext context, int position) {
    }

    public void release() {
        presenter.release();
    }

    /** Opens a card's link (a cfgame:// or cfaction:// deep link). */
    public void openLink(Uri link) {
        GameUtils.handleDeepLink(itemView.getContext(), link);
    }
}
