/*
 * Registers one card object for each of several layout view types with CubeReporter, and exposes
 * the list of known view type strings. The registration runs in the static initializer. It
 * therefore happens once, the first time CardRegistry is touched, and code that relies on the
 * registrations must touch this class before looking them up.
 */
package cmgame.data.config;

import cmgame.data.config.cube.CubeReporter;
import cmgame.data.config.cube.card.BannerCard;
import cmgame.data.config.cube.card.GameListCard;
import cmgame.data.config.cube.card.HalfCard;
import cmgame.data.config.cube.card.RankingCard;
import cmgame.data.config.cube.card.RewardCard;
import cmgame.data.config.cube.card.SearchCard;
import cmgame.data.config.cube.card.SubTabCard;
import cmgame.data.config.cube.card.TabsCard;
import cmgame.data.config.cube.card.ThreeOneCard;
import cmgame.data.config.cube.card.VideoCard;

public class CardRegistry {
    public static final String[] cardTypes;
    static {
        CubeReporter.register("banner", new BannerCard());
        CubeReporter.register("card_three_one", new ThreeOneCard());
        CubeReporter.register("tabs", new TabsCard());
        CubeReporter.register("sub_tab", new SubTabCard());
        CubeReporter.register("card_video", new VideoCard());
        CubeReporter.register("ranking", new RankingCard());
        CubeReporter.register("card_reward", new RewardCard());
        CubeReporter.register("card_half", new HalfCard());
        CubeReporter.register("card_search", new SearchCard());
        CubeReporter.register("card_game_list", new GameListCard());
        // cardTypes also lists "card_recent_play" and "flow_ad", which get no CubeReporter
        // registration here; entries with the recent-play view are matched by
        // RecentPlayCardFactory instead.
        cardTypes = new String[]{"card_three_one", "tabs", "card_recent_play", "flow_ad", "banner", "sub_tab", "card_video", "card_half", "ranking", "card_reward", "card_search", "card_game_list"};
    }
}
