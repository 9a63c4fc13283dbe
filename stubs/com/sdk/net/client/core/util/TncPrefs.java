// Stand-in for the TNC network-config layer of the content SDK (com.sdk.net.client.core.util.TncPrefs): the name of the TNC prefs file of an app id.
package com.sdk.net.client.core.util;

public class TncPrefs {
    public static String getPrefsName(String aid) {
        return "tnc_config_" + aid;
    }
}
