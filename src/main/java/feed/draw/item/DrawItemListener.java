/*
 * Marker interface that adds no methods to ItemCallbackBase.
 */
package feed.draw.item;

import feed.draw.callback.ItemCallbackBase;

public interface DrawItemListener extends ItemCallbackBase {
}
