// Stands in for ExoPlayer 2 (not served), under the short name the code uses: DefaultRenderersFactory; keeps the context the player renders for.
package c.j.a.a;

import android.content.Context;

public class d_2 {
    public final Context context;

    public d_2(Context context) {
        this.context = context;
    }
}
