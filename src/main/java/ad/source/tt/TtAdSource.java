/*
 * Ad source reporting the same type string as TtAdLoader. Its initConfig ignores both the context
 * and the startup config.
 */
package ad.source.tt;

import android.content.Context;

import app.ad.source.AdSource;
import cmgame.data.config.StartupConfig;

public class TtAdSource extends AdSource {
    @Override public String getSourceType() { return "穿山甲"; }

    @Override public void initConfig(Context context, StartupConfig startupConfig) { }
}
