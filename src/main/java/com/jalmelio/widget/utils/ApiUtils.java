/*
 * getGuideUrl joins the release base with the guide path; callers append the mobileInfo value.
 */
package com.jalmelio.widget.utils;

public class ApiUtils {

    public static String pathDebug = "http://test.api.example";
    public static String pathRelease = "https://api.example";

    public static String guide = "/v4/widget.php?do=Theme.Misc.Guide&mobileInfo=";

    public static String getGuideUrl() {
        return pathRelease + guide;
    }

}
