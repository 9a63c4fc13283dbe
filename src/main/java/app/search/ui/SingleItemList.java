package app.search.ui;

import java.util.ArrayList;

/**
 * An ArrayList containing a single game ID string.
 * Used as parameter for GameInfoCache.fetchGameInfos.
 */
public class SingleItemList extends ArrayList<String> {

    public final String gameId;

    /**
     * Holds exactly the one id passed in. An initial capacity of 1 fits it.
     */
    public SingleItemList(GameItemDelegate owner, int initialCapacity, String gameId) {
        super(initialCapacity);
        this.gameId = gameId;
        add(gameId);
    }
}
