/*
 * Contract the presenter drives: hide the card, or show it with the filtered reward list.
 */
package cube.reward;

import cube.context.CubeComponent;

import com.cmcm.cmgame.gamedata.bean.RewardCardDescInfo;

import java.util.List;

public interface RewardCardView extends CubeComponent {
    void hideRewards();

    void showRewards(List<RewardCardDescInfo.Data> rewards);
}
