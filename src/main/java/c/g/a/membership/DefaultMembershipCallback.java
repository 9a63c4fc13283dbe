/*
 * Base callback that never asks to skip refresh; subclasses supply onVipInfoReceived.
 */
package c.g.a.membership;

public abstract class DefaultMembershipCallback implements MembershipCallback {

    @Override
    public boolean shouldSkipRefresh() {
        return false;
    }
}
