/*
 * Small reusable holder that carries one popup item to the conditions. obtain takes an instance
 * from a two-slot pool or creates a new one, and recycle clears the item and returns the instance
 * to the pool.
 */
package game.sdk.core.magicdialog.conditions.state;

import androidx.core.util.Pools;

import com.cmcm.cmgame.magicdialog.bean.PopItemBean;

public class PopState {
    public static final Byte[] lock = new Byte[0];
    /**
     * SimplePool keeps at most two instances; a release beyond that is dropped and left for
     * garbage collection.
     */
    public static Pools.Pool<PopState> pool = new Pools.SimplePool<>(2);

    public PopItemBean item;

    public static PopState obtain() {
        synchronized (lock) {
            PopState recycled = pool.acquire();
            if (recycled != null) {
                return recycled;
            }
        }
        // Created outside the lock, since construction touches no shared state.
        return new PopState();
    }

    public void recycle() {
        // The item is cleared first, so a pooled instance holds no popup.
        this.item = null;
        synchronized (lock) {
            // Each obtain must be matched by exactly one recycle, because SimplePool throws if the
            // same instance is released twice.
            pool.release(this);
        }
    }
}
