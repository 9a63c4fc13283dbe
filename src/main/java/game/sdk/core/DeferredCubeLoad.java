/*
 * Runnable that binds the element at the stored index of items to the given CubeRecyclerView,
 * passing false as bindData's second argument; the pager, index, view and list are captured at
 * construction so the bind can run later.
 */
package game.sdk.core;

import com.cmcm.cmgame.TabsPagerView;
import com.cmcm.cmgame.common.view.cubeview.componentview.CubeRecyclerView;


import java.util.List;

public class DeferredCubeLoad implements Runnable {
    public final TabsPagerView pager;
    public final int index;
    public final CubeRecyclerView recyclerView;
    public final List items;

    public DeferredCubeLoad(TabsPagerView pager, int index, CubeRecyclerView recyclerView, List items) {
        this.pager = pager;
        this.index = index;
        this.recyclerView = recyclerView;
        this.items = items;
    }

    @Override
    public void run() {
        int position = index;
        // Each element of items must itself be a List, or the cast fails; an index outside items
        // at run time throws IndexOutOfBoundsException.
        recyclerView.bindData((List) items.get(position), false);
    }
}
