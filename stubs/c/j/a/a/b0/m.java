// Stands in for ExoPlayer 2 (not served), under the short name the code uses: DefaultDataSourceFactory: the context and user agent a source is read with.
package c.j.a.a.b0;

import android.content.Context;

public class m {
    public final Context context;
    public final String userAgent;
    public final k listener;

    public m(Context context, String userAgent, k listener) {
        this.context = context;
        this.userAgent = userAgent;
        this.listener = listener;
    }
}
