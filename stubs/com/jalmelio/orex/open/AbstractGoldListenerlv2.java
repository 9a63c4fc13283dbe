// Stand-in for the orex ad SDK's native-ad load listener (com.jalmelio.orex.open.AbstractGoldListenerlv2).
package com.jalmelio.orex.open;

import java.util.List;

public abstract class AbstractGoldListenerlv2 {
    public abstract void goldLoaded(List<GoldNativelv2> ads);

    public abstract void onAdExposed(GoldNativelv2 ad);

    public abstract void onAdClicked(GoldNativelv2 ad);

    public abstract void loadFail(XError error);
}
