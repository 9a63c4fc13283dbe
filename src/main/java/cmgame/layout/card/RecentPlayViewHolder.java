/*
 * View holder for the recent-play card that serves as the CubeComponent for its own
 * RecentPlayPresenter, created in createPresenter.
 */
package cmgame.layout.card;

import android.view.View;

import androidx.annotation.NonNull;

import game.sdk.core.base.presenter.BasePresenter;
import game.sdk.core.data.holder.BaseViewHolder;
import cube.context.CubeComponent;

public class RecentPlayViewHolder extends BaseViewHolder implements CubeComponent {

    public RecentPlayViewHolder(@NonNull View itemView) {
        super(itemView);
    }

    @Override
    public BasePresenter createPresenter() {
        return new RecentPlayPresenter(this);
    }
}
