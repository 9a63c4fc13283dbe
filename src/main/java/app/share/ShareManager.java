package app.share;

import android.app.Activity;

import com.tencent.connect.auth.QQToken;
import com.tencent.connect.share.QQShare;
import com.tencent.open.log.SLog;
import com.tencent.tauth.Tencent;

import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * 管理微信与QQ的分享接口。
 */
public class ShareManager {

    /**
     * Holds the activity passed to the getInstance call that created the current instance.
     */
    public static ShareManager instance; // 单例模式实现
    public Activity activity; // 用于获取上下文的Activity
    public IWXAPI wxApi; // 微信API接口
    public Tencent tencent; // QQ分享接口
    public QQShare qqShare; // QQ分享接口

    /**
     * 构造方法，用于实例化和初始化分享接口。
     * @param activity 上下文环境
     */
    public ShareManager(Activity activity) {
        this.activity = activity;
        // 初始化微信分享
        this.wxApi = WXAPIFactory.createWXAPI(activity, "YOUR_WECHAT_APP_ID", true);
        wxApi.registerApp("YOUR_WECHAT_APP_ID");
        // 初始化QQ分享
        this.tencent = Tencent.createInstance("YOUR_QQ_APP_ID", this.activity);
        SLog.i("openSDK_LOG.Tencent", "getQQToken()");
        // The QQ token is read after the log call, and qqShare is built around that token.
        QQToken token = tencent.getQQToken();
        this.qqShare = new QQShare(token);
        // 再次读取 QQ 令牌，结果未使用
        SLog.i("openSDK_LOG.Tencent", "getQQToken()");
        QQToken unusedToken = tencent.getQQToken();
    }

    /**
     * 获取ShareManager的单例实例。
     * @param activity 上下文环境
     * @return ShareManager的实例
     */
    public static ShareManager getInstance(Activity activity) {
        // Unsynchronized lazy creation: later calls return the existing instance only when they
        // pass the same activity; a different activity gets a new instance.
        if (instance == null || instance.activity != activity) {
            instance = new ShareManager(activity);
        }
        return instance;
    }
}
