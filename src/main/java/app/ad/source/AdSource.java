/*
 * Describes an ad provider by a type string and lets it initialize itself from startup
 * configuration.
 */
package app.ad.source;

import android.content.Context;

import cmgame.data.config.StartupConfig;

public abstract class AdSource {

    public abstract String getSourceType();

    public abstract void initConfig(Context context, StartupConfig config);
}
