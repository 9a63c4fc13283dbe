package app.search.ui;

import android.view.View;

import com.cmcm.cmgame.gamedata.bean.GameInfo;

/**
 * Click listener for hot key items in the hot keyword RecyclerView.
 * When clicked, populates the search query with the key text.
 */
public class HotKeyClickListener implements View.OnClickListener {

    public final HotKeyDelegate owner;
    public final GameInfo gameInfo;

    public HotKeyClickListener(HotKeyDelegate hotKeyDelegate, GameInfo gameInfo) {
        this.owner = hotKeyDelegate;
        this.gameInfo = gameInfo;
    }

    @Override
    public void onClick(View v) {
        // Does nothing unless the delegate has an activity and that activity has a search view.
        // The keyword placed in the search view is the item's name.
        if (owner.activity != null) {
            String key = gameInfo.getName();
            if (owner.activity.searchView != null) {
                owner.activity.searchView.setQuery(key);
            }
        }
    }
}
