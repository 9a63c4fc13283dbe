/*
 * Fetches the logged-in user's membership info and caches it in a static field guarded by lock.
 * fetchMemberInfo posts common parameters to the member endpoint. A response with ret 0 is cached
 * with the current uid and passed to the callback, while parse failures, a nonzero ret or network
 * errors can schedule one retry on the main thread after 200 ms. refreshMembershipData starts this
 * fetch in the background and copies the VIP result into AppContext; hasToolBenefit and
 * getMemberInfo read the cache.
 */
package c.g.a.membership;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

import app.webview.AppContext;
import app.webview.GameLauncher;
import app.webview.HttpUtil;
import app.webview.NamedRunnable;
import game.support.util.text.TextHelper;

import com.cmcm.cmgame.membership.bean.Benefit;
import com.cmcm.cmgame.membership.bean.MemberInfoRes;

import okhttp3.RequestBody;

public class MemberInfoManager {

    /**
     * Guards memberInfo; it is also held while VIP data is written to AppContext in
     * refreshMembershipData.
     */
    public static final Object lock = new Object();
    /**
     * Null until a fetch succeeds, and reset to null when no logged-in uid is found.
     */
    public static MemberInfoRes memberInfo;

    public static void fetchMemberInfo(final MembershipCallback callback, final boolean retry) {
        Log.d("member_req", "get member info");
        // 检查url有效性
        String memberInfoUrl = "https://members.example/vip/base/info";
        // The URL is a constant, so this check only logs and stops if it is ever emptied.
        if (TextUtils.isEmpty(memberInfoUrl)) {
            TextHelper.log("error url: ", memberInfoUrl, "member_req");
            return;
        }
        // 提前判断用户uid 未登录则返回
        synchronized (lock) {
            // A uid below 1 counts as not logged in; the cache is cleared so no earlier user's
            // info is served.
            if (AppContext.getUid() < 1) {
                Log.i("member_req", "not viable uid served");
                memberInfo = null;
                return;
            }
        }
        // 拼接数据
        String param = HttpUtil.commonParamsJson();
        // 发起请求
        HttpUtil.postWithHeaders(memberInfoUrl, null, RequestBody.create(HttpUtil.octetStreamType, param), new HttpUtil.HttpCallback() {

            // A parse failure and a nonzero ret both retry when allowed; only ret 0 updates the
            // cache and calls the callback.
            @Override
            public void onSuccess(String s) {
                MemberInfoRes info = GameLauncher.fromJson(MemberInfoRes.class, s);
                if (info == null) {
                    Log.e("member_req", "get member info failed");
                    // retry is true only on the first attempt. RetryFetchTask calls back with
                    // false, so at most two requests are made.
                    if (retry) {
                        retryFetchMemberInfo(callback);
                    }
                    return;
                }
                // A response without the common block is only logged: no retry and no callback.
                if (info.getRespCommon() == null) {
                    Log.e("member_req", "get member info failed");
                } else {
                    int code = info.getRespCommon().getRet();
                    if (code == 0) {
                        Log.i("member_req", "get member info success");
                        synchronized (lock) {
                            // The uid is read again at success time and stored with the info.
                            info.setUid(AppContext.getUid());
                            memberInfo = info;
                        }
                        // The callback runs after the lock is released.
                        callback.onVipInfoReceived(info.isVip(),info.isFirst(),
                                info.getBase().getLevel(), info.getBase().getDeadline());
                    } else {
                        Log.e("member_req",
                                "get member info failed，ret: " + code + "-" + info.getRespCommon().getMsg());
                        if (retry) {
                            retryFetchMemberInfo(callback);
                        }
                    }
                }
            }

            @Override
            public void onError(Throwable throwable) {
                Log.e("member_req", "get member info failed", throwable);
                if (retry) {
                    retryFetchMemberInfo(callback);
                }
            }
        });
    }

    public static boolean hasToolBenefit() {
        synchronized (lock) {
            // Returns true as soon as one tool benefit has a count above zero; a null cache or an
            // empty array gives false.
            if (memberInfo != null && memberInfo.getToolBenefits() != null && memberInfo.getToolBenefits().length != 0) {
                for (Benefit b : memberInfo.getToolBenefits()) {
                    if (b.getNum() > 0) {
                        return true;
                    }
                }
            }
            return false;
        }
    }

    public static MemberInfoRes getMemberInfo() {
        synchronized (lock) {
            return memberInfo;
        }
    }

    public static void retryFetchMemberInfo(MembershipCallback callback) {
        Log.i("member_req", "get member info try again");
        // The retry is posted on the main looper after a 200 ms delay; the second fetch starts
        // from there.
        new Handler(Looper.getMainLooper())
                .postDelayed(new RetryFetchTask(callback), 200);
    }

    public static void refreshMembershipData() {
        // When membership is disabled, the fetch is skipped and the cache stays unchanged.
        if (!AppContext.membershipEnabled) {
            return;
        }

        GameLauncher.runInBackground(new NamedRunnable() {
            @Override
            public void run() {

                // retry true allows one follow-up attempt; this callback only mirrors the VIP
                // fields into AppContext.
                fetchMemberInfo(new DefaultMembershipCallback() {
                    @Override
                    public void onVipInfoReceived(boolean isVip, boolean isFirst, int level, long deadline) {
                        synchronized (lock) {
                            AppContext.setVipInfo(isVip, isFirst, level, deadline);
                        }
                    }
                }, true);
            }

            @Override
            public String getName() {
                return "pullMembershipData";
            }
        });
    }
}
