// Stands in for ExoPlayer 2 (not served), under the short name the code uses: ExtractorMediaSource: a media file at a URI and how to read it.
package c.j.a.a.y;

import android.net.Uri;
import android.os.Handler;

import c.j.a.a.b0.m;

public class d_2 {
    public final Uri uri;
    public final m dataSourceFactory;
    public final c.j.a.a.v.c_2 extractorsFactory;

    public d_2(Uri uri, m dataSourceFactory, c.j.a.a.v.c_2 extractorsFactory, Handler eventHandler, Object eventListener) {
        this.uri = uri;
        this.dataSourceFactory = dataSourceFactory;
        this.extractorsFactory = extractorsFactory;
    }
}
