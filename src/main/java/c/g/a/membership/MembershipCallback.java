/*
 * Receiver for fetched VIP status, plus a flag that asks to skip refresh.
 */
package c.g.a.membership;

public interface MembershipCallback {
    boolean shouldSkipRefresh();

    void onVipInfoReceived(boolean isVip, boolean isFirst, int level, long deadline);
}
