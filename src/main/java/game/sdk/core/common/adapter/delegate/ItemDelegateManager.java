package game.sdk.core.common.adapter.delegate;

import java.util.TreeMap;

/**
 * A DelegateAdapter's row kinds by view type; an item takes the first that accepts it.
 */
public class ItemDelegateManager {
    public final TreeMap<Integer, BaseItemDelegate> delegates = new TreeMap<>();

    public void add(BaseItemDelegate delegate) {
        delegates.put(delegates.size(), delegate);
    }

    /** -1 when no delegate takes the item. */
    public int getViewType(Object item, int position) {
        for (java.util.Map.Entry<Integer, BaseItemDelegate> entry : delegates.entrySet()) {
            if (entry.getValue().isForViewType(item, position)) {
                return entry.getKey();
            }
        }
        return -1;
    }
}
