/*
 * Implements SdkInitializer.Callback, storing only the application it is given, and declares no
 * methods.
 */
package app.wallpaper;

import app.sdk.SdkInitializer;

import com.jalmelio.mxwallpaper.AppApplication;

public class ApplicationHolder implements SdkInitializer.Callback {

    public final AppApplication application;

    public ApplicationHolder(AppApplication application) {
        this.application = application;
    }
}
