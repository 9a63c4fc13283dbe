/*
 * Integer string resource ids, passed to the AlertDialog.Builder title and message setters that
 * take resource ids.
 */
package app.common;

public final class StringResources {
    public static final int app_name = 2131623964;
    public static final int cmgame_sdk_net_error_text = 2131624044;
    public static final int cmgame_sdk_pay_title = 2131624048;
    public static final int cmgame_sdk_membership_failed_no_wx_install = 2131624042;
}
