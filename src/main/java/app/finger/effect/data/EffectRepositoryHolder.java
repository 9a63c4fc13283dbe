/*
 * Bundles the application Context with the default ApiConfig used by the effect repositories.
 */
package app.finger.effect.data;

import android.content.Context;

import net.api.config.ApiConfig;

public class EffectRepositoryHolder {
    public final ApiConfig executors;
    public Context application;

    public EffectRepositoryHolder(Context context) {
        // Only the application context is kept, so holding this object does not keep an Activity
        // alive.
        this.application = context.getApplicationContext();
        this.executors = ApiConfig.DEFAULT;
    }
}
