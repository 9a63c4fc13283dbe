/*
 * Adds to the item data callback a notice when items load, with a refresh flag.
 */
package feed.draw.item;

import java.util.List;

import feed.draw.callback.ItemDataCallback;

public interface ItemDataListener extends ItemDataCallback {
    void onItemsLoaded(boolean isRefresh, List list);
}
