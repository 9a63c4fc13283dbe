/*
 * Delayed retry that calls fetchMemberInfo with retry off, so it cannot schedule another retry.
 */
package c.g.a.membership;

public final class RetryFetchTask implements Runnable {

  public final MembershipCallback callback;

  public RetryFetchTask(MembershipCallback callback) {
    this.callback = callback;
  }

  @Override
  public void run() {
    MemberInfoManager.fetchMemberInfo(this.callback, false);
  }
}
