package cmgame.layout.card;

import android.view.View;

import androidx.annotation.NonNull;

import cmgame.common.mvp.BasePresenter;
import cmgame.data.config.holder.BaseViewHolder;
import cube.context.CubeComponent;

/**
 * View holder that also acts as the CubeComponent its own presenter is built on.
 */
public class RecentPlayViewHolder extends BaseViewHolder implements CubeComponent {

    public RecentPlayViewHolder(@NonNull View itemView) {
        super(itemView);
    }

    @Override
    public BasePresenter createPresenter() {
        return new RecentPlayPresenter(this);
    }
}
