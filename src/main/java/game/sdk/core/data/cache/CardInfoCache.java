package game.sdk.core.data.cache;

import com.cmcm.cmgame.gamedata.bean.BaseCardDescInfo;

import java.util.concurrent.ConcurrentHashMap;

/**
 * Card data by scene name and card id.
 */
public class CardInfoCache {
    public final ConcurrentHashMap<String, BaseCardDescInfo> infos = new ConcurrentHashMap<>();

    public void put(String scene, String cardId, BaseCardDescInfo info) {
        infos.put(scene + "/" + cardId, info);
    }

    /** Null when the card has no data. */
    public BaseCardDescInfo getCardInfo(String scene, String cardId) {
        return infos.get(scene + "/" + cardId);
    }

    public static final class Holder {
        public static final CardInfoCache INSTANCE = new CardInfoCache();
    }
}
