/*
 * Looks up the reward card description cached under the context name and layout id, drops entries
 * that cannot be shown, and passes the rest to the view; when nothing is cached or its data list
 * is empty, the view is told to hide instead.
 */
package cube.reward;

import android.text.TextUtils;

import cmgame.data.config.GameUtils;
import game.sdk.core.data.cache.CardInfoCache;
import app.webview.GameLauncher;
import game.sdk.core.base.presenter.BasePresenter;

import com.cmcm.cmgame.gamedata.bean.CubeLayoutInfo;
import com.cmcm.cmgame.gamedata.bean.RewardCardDescInfo;

import java.util.Iterator;
import java.util.List;

public class RewardCardPresenter extends BasePresenter<RewardCardView> {

    public RewardCardPresenter(RewardCardView iView) {
        super(iView);
    }

    @Override
    public void loadData(CubeLayoutInfo layoutInfo, int i) {
        RewardCardDescInfo cardDesc = (RewardCardDescInfo) CardInfoCache.Holder.INSTANCE.getCardInfo(cubeContext.name, layoutInfo.getId());
        if(cardDesc == null || GameLauncher.isEmpty(cardDesc.getData())) {
            view.hideRewards();
            return;
        }

        List<RewardCardDescInfo.Data> rewardItems = cardDesc.getData();
        // 过滤一遍，去除不完整的内容，并且只保留游戏链接
        Iterator<RewardCardDescInfo.Data> iterator = rewardItems.iterator();
        while(iterator.hasNext()) {
            RewardCardDescInfo.Data item = iterator.next();
            boolean valid = !TextUtils.isEmpty(item.getName())
                && !TextUtils.isEmpty(item.getIcon())
                && GameUtils.isGameLink(item.getTarget());

            if (!valid) {
                iterator.remove();
            }
        }

        // Filtering can leave the list empty; showRewards still runs and collapses the card in
        // that case.
        view.showRewards(rewardItems);
    }
}
