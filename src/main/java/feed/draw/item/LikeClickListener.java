/*
 * Routes like-button changes to the presenter. Each change first reports the click, then updates
 * the like state, passing false on select and true on cancel.
 */
package feed.draw.item;

import com.bytedance.sdk.dp.core.view.like.DPLikeButton;

import feed.base.like.LikeStateListener;

public class LikeClickListener implements LikeStateListener {
    public final DrawPresenter presenter;
    
    public LikeClickListener(DrawPresenter presenter) {
        this.presenter = presenter;
    }
    
    @Override
    public void onLikeSelected(DPLikeButton likeButton) {
        DrawPresenter.onLikeClick(presenter);
        DrawPresenter.updateLike(presenter, false);
    }
    
    @Override
    public void onLikeCancelled(DPLikeButton likeButton) {
        DrawPresenter.onLikeClick(presenter);
        DrawPresenter.updateLike(presenter, true);
    }
}
