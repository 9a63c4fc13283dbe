/*
 * Runs network config (TNC) handling for the main process. initialize loads a cached config JSON
 * and builds a refresh manager, a host replace manager and four strategies, all sharing one
 * listener that posts message 1 or 2 to the refresh manager's handler. replaceHost rewrites a URL
 * through the replace manager using the current config. onResponse and onError filter each
 * finished or failed http(s) request, then feed probe headers and error counters into the
 * strategies, which may request a refresh, and track error counts for replaced hosts. initialize
 * must run before the other methods, because they dereference the fields it sets.
 */
package c.f.d.c.c.tnc;

import android.content.Context;
import android.text.TextUtils;

import com.sdk.net.client.core.app.AppContextHolder;
import com.sdk.net.client.core.log.TncLogger;
import com.sdk.net.client.core.context.AppContext;
import com.sdk.net.client.core.config.TncConfig;
import com.sdk.net.client.core.api.TncManager;
import com.sdk.net.client.core.api.TncRefreshCallback;
import com.sdk.net.client.core.api.TncRefreshListener;
import com.sdk.net.client.core.strategy.NetDnsStrategy;
import com.sdk.net.client.core.strategy.NetErrorStrategy;
import com.sdk.net.client.core.strategy.NetFallbackStrategy;
import com.sdk.net.client.core.strategy.NetHeaderStrategy;
import com.sdk.net.client.core.util.NetworkUtils2;
import com.sdk.net.client.core.util.TncPrefs;
import com.sdk.net.client.core.model.TncRequest;
import com.sdk.net.client.core.model.TncResponse;

import java.net.URL;
import java.util.Map;

import org.json.JSONObject;

/**
 * 主进程 TNC 管理器
 */
public class MainProcessTncManager implements TncManager {

  private static final String TAG = "MainProcessTNCManager";

  /**
   * 上下文
   */
  public AppContext appContext;
  /**
   * TNC 配置管理器
   */
  public TncConfigManager configManager;
  /**
   * TNC 配置刷新管理器
   */
  public TncRefreshManager refreshManager;
  /**
   * TNC Header 下发策略
   */
  public NetHeaderStrategy headerStrategy;
  /**
   * TNC 错误监听策略
   */
  public NetErrorStrategy errorStrategy;
  /**
   * TNC Dns 助攻策略
   */
  public NetDnsStrategy dnsStrategy;
  /**
   * TNC 降级策略
   */
  public NetFallbackStrategy fallbackStrategy;
  /**
   * TNC 替换策略
   */
  public TncReplaceManager replaceManager;

  /**
   * Assigns every field and returns this. A cached config that is missing, empty or unparsable
   * leaves configManager.config unchanged.
   */
  @Override public TncManager initialize(AppContext context) {
    this.appContext = context;

    // 初始化 TNC 配置管理器
    configManager = new TncConfigManager(context);
    // 读取本地缓存的配置
    if (configManager.appContext == null) {
      // Fails fast when the config manager holds no context, even though the read below goes
      // through the global AppContextHolder.context.
      throw new NullPointerException();
    }
    // A missing tnc_config_str key yields null, which TextUtils.isEmpty treats like an empty
    // string.
    String configJson = AppContextHolder.context
        .getSharedPreferences(TncPrefs.getPrefsName("178534"), 0)
        .getString("tnc_config_str", null);
    if (TextUtils.isEmpty(configJson)) {
      TncLogger.log("TNCConfigManager", "loadLocalConfigMainProcess", "jsonStr is empty", "", "");
    } else {
      try {
        // Any exception from JSON parsing or parseConfig is caught and logged, so a corrupt cache
        // never aborts initialize, and a null result keeps the existing config.
        TncConfig localConfig = configManager.parseConfig(new JSONObject(configJson));
        if (localConfig != null) {
          configManager.config = localConfig;
        }
        TncLogger.log("TNCConfigManager", "loadLocalConfigMainProcess", "parse success config:", localConfig, "");
      } catch (Throwable e) {
        TncLogger.logError("TNCConfigManager", "loadLocalConfigMainProcess", "parse json exception", e);
      }
    }

    // 初始化配置刷新器
    refreshManager = new TncRefreshManager(context);
    refreshManager.callback = new TncRefreshCallback() {};

    // 初始化替换管理者
    replaceManager = new TncReplaceManager();
    // 初始化开始，比较多的策略
    TncRefreshListener focusCallback = new TncRefreshListener() {
      @Override public void onFocusChanged(boolean isFocus) {
        TncRefreshManager refreshManager = MainProcessTncManager.this.refreshManager;
        if (null != refreshManager) {
          TncLogger.log("TNCConfigRefreshManager", "refreshConfig", "start refreshConfig isFocus =",
              Boolean.valueOf(isFocus), "");
          // Clearing both pending message types first makes repeated triggers collapse into a
          // single queued message: 2 when isFocus is true, 1 otherwise.
          refreshManager.handler.removeMessages(1);
          refreshManager.handler.removeMessages(2);
          if (isFocus) {
            refreshManager.handler.sendEmptyMessage(2);
          } else {
            refreshManager.handler.sendEmptyMessage(1);
          }
        }
      }
    };
    // 检测返回结果 header
    headerStrategy = new NetHeaderStrategy(context);
    headerStrategy.listener = focusCallback;
    // 检测返回错误码和错误次数
    errorStrategy = new NetErrorStrategy(context);
    errorStrategy.listener = focusCallback;
    dnsStrategy = new NetDnsStrategy(context);
    dnsStrategy.listener = focusCallback;
    // Unlike the other strategies, this one receives the appContext field, which holds the same
    // context assigned at the top of the method.
    fallbackStrategy = new NetFallbackStrategy(appContext);
    fallbackStrategy.listener = focusCallback;
    return this;
  }

  /**
   * @return 返回替换后地址
   */
  @Override public String replaceHost(String urlStr) {
    // Throws NullPointerException if initialize has not run, since both managers are created
    // there.
    return replaceManager.replaceHost(urlStr, configManager.config);
  }

  /**
   * Returns early on a null request or response, a null config, an unparsable URL, a non-http(s)
   * scheme or an empty IP. Otherwise it runs the probe step, the error-count step and the host
   * reset in that order.
   */
  @Override public void onResponse(TncRequest request, TncResponse response) {
    // 地址判空
    if (null == request || null == response) {
      return;
    }
    TncConfig config = configManager.config;
    // 判空filter
    if (null == config) {
      return;
    }
    URL url = null;
    try {
      url = new URL(request.url);
    } catch (Exception e) {
      TncLogger.logError(TAG, "onResponse", "new URL exception", e);
    }
    // 判空
    if (null == url) {
      return;
    }
    // 获取协议，地址部分，和具体路径
    final String urlScheme = url.getProtocol();
    final String urlHost = url.getHost();
    final String urlPath = url.getPath();
    final String ip = request.ip;
    final int statusCode = response.code;
    TncLogger.log(TAG, "onResponse", url, ip, statusCode);
    // 判断是非htpp或httpps请求
    if (!"http".equals(urlScheme) && !"https".equals(urlScheme)) {
      TncLogger.log(TAG, "onResponse", "scheme is error", urlScheme, "");
      return;
    }
    // 判空ip
    if (TextUtils.isEmpty(ip)) {
      TncLogger.log(TAG, "onResponse", "ip is empty", "", "");
      return;
    }
    // headerStrategy
    if(config.probeEnable) {
      TncLogger.log(TAG, "onResponse", "probe Enable", "", "");
      Map<String, String> headers = response.headers;
      String probeHeader = headers == null ? null : headers.get("tnc-cmd");
      TncLogger.log("NetHeaderStrategy", "handleTncProbe", "probe header", probeHeader, "");
      if (TextUtils.isEmpty(probeHeader)) {
        TncLogger.log("NetHeaderStrategy", "handleTncProbe", "probe header is empty", "", "");
      } else {
        // 格式为 cmd@version
        String[] probeParts = probeHeader.split("@");
        if (probeParts.length == 2) {
          long probeVersion = 0L;
          int probeCmd = 0;
          try {
            probeCmd = Integer.parseInt(probeParts[0]);
            probeVersion = Long.parseLong(probeParts[1]);
          } catch (Throwable e) {
            TncLogger.logError("NetHeaderStrategy", "handleTncProbe", "probeProto except", e);
          }
          // Only a strictly newer version is accepted, so a repeated or older header changes
          // nothing. Accepted values are kept in memory and persisted with apply(), which writes
          // asynchronously.
          if (probeVersion > headerStrategy.probeVersion) {
            headerStrategy.probeCmd = probeCmd;
            headerStrategy.probeVersion = probeVersion;
            if (headerStrategy.appContext == null) {
              throw new NullPointerException();
            }
            AppContextHolder.context.getSharedPreferences(TncPrefs.getPrefsName("178534"), 0).edit()
                .putInt("tnc_probe_cmd", probeCmd).putLong("tnc_probe_version", probeVersion).apply();
            // Only command 10000 requests a refresh. Other commands are recorded but not acted on
            // here.
            if (10000 == probeCmd) {
              TncLogger.log("NetHeaderStrategy", "handleTncProbe", "strategy trigger", "", "");
              headerStrategy.notifyRefresh(true);
            }
          }
        } else {
          TncLogger.log("NetHeaderStrategy", "handleTncProbe", "probeProto length error", "", "");
        }
      }
    }else {
      TncLogger.log(TAG, "onResponse", "probe disable", "", "");
    }

    // errorStrategy
    if (!config.localEnable) {
      TncLogger.log(TAG, "onResponse", "local disable", "", "");
    } else {
      TncLogger.log(TAG, "onResponse", "local Enable ", "", "");
      // A status of 0 or below counts as neither success nor error. Codes 200–399 reset the error
      // strategy. Any other positive code increments reqErrCnt and records the path and IP as map
      // keys, so the map sizes count distinct paths and IPs. For example, with thresholds 3, 2 and
      // 1, three failures on two paths from one IP trigger a refresh.
      if (statusCode > 0) {
        if (statusCode >= 200 && statusCode < 400) {
          TncLogger.log("NetErrorStrategy", "onResponse", "success", "", "");
          errorStrategy.reset();
          errorStrategy.succeeded = true;
        } else {
          errorStrategy.reqErrCnt++;
          errorStrategy.reqErrApiMap.put(urlPath, 0);
          errorStrategy.reqErrIpMap.put(ip, 0);
          TncLogger.log("NetErrorStrategy", "onResponse", "net error mReqToCnt:",
              Integer.valueOf(errorStrategy.reqToCnt), "");
          if (errorStrategy.reqErrCnt >= config.reqErrCnt
              && errorStrategy.reqErrApiMap.size() >= config.reqErrApiCnt
              && errorStrategy.reqErrIpMap.size() >= config.reqErrIpCnt) {
            errorStrategy.triggerRefresh();
          }
        }
      }
    }
    // 请求成功后重置 host 错误计数
    TncLogger.log("TNCReplaceManager", "onNetSuccess", "host:", urlHost, "");
    // Runs for every http(s) response with an IP, whatever its status. It resets the count of an
    // already tracked host to 0, and untracked hosts are not added.
    if (!TextUtils.isEmpty(urlHost)) {
      String message;
      if (!replaceManager.hostErrorCountMap.containsKey(urlHost)) {
        message = "host not in hostReplaceMap";
      } else {
        replaceManager.hostErrorCountMap.put(urlHost, 0);
        message = "host error count reset";
      }
      TncLogger.log("TNCReplaceManager", "onNetSuccess", message, "", "");
    }
  }

  /**
   * Returns early on a null request, no connectivity, a null config, an unparsable URL or a
   * non-http(s) scheme. Failures while offline are therefore never counted, and unlike onResponse,
   * the IP is not checked for emptiness.
   */
  @Override public void onError(TncRequest request, Throwable exception) {
    // 判空
    if (null == request) {
      return;
    }
    // 无网络后不处理
    if (appContext == null) {
      // Throws if initialize has not run. The connectivity check itself uses
      // AppContextHolder.context.
      throw new NullPointerException();
    }
    Context context = AppContextHolder.context;
    if (!NetworkUtils2.isConnected(context)) {
      TncLogger.log(TAG, "onError", "no internet connection", "", "");
      return;
    }
    TncConfig config = configManager.config;
    // 判空
    if (null == config) {
      return;
    }
    URL url = null;
    try {
      url = new URL(request.url);
    } catch (Exception e) {
      TncLogger.logError(TAG, "onError", "new URL exception", e);
    }
    if (null == url) {
      return;
    }

    final String urlScheme = url.getProtocol();
    final String urlHost = url.getHost();
    final String urlPath = url.getPath();
    final String ip = request.ip;
    TncLogger.log(TAG, "onError", "new URL ", url, "");
    if (!"http".equals(urlScheme) && !"https".equals(urlScheme)) {
      TncLogger.log(TAG, "onError", "scheme is error", urlScheme, "");
      return;
    }

    if (!config.localEnable) {
      TncLogger.log(TAG, "onError", "local disable", "", "");
    } else {
      TncLogger.log(TAG, "onError", "local enable", "", "");
      TncConfig errorConfig = configManager.config;
      // Each counted failure increments reqToCnt and records the path and IP as keys. A refresh is
      // triggered once the count, the distinct-path count and the distinct-IP count all reach the
      // config thresholds.
      errorStrategy.reqToCnt++;
      errorStrategy.reqToApiMap.put(urlPath, 0);
      errorStrategy.reqToIpMap.put(ip, 0);
      TncLogger.log("NetErrorStrategy", "onError", "net error  mReqToCnt:",
          Integer.valueOf(errorStrategy.reqToCnt), "");
      if (errorStrategy.reqToCnt >= errorConfig.reqToCnt
          && errorStrategy.reqToApiMap.size() >= errorConfig.reqToApiCnt
          && errorStrategy.reqToIpMap.size() >= errorConfig.reqToIpCnt) {
        errorStrategy.triggerRefresh();
      }
    }
    // 记录被替换 host 的错误次数
    TncConfig replaceConfig = configManager.config;
    TncLogger.log("TNCReplaceManager", "onNetError", "host:", urlHost, "");
    // Counts errors only for hosts that appear as values of hostReplaceMap, that is, hosts
    // substituted in by replacement. The first error stores 1 and each later one adds 1, so two
    // failures give 2 until onResponse resets the count to 0.
    if (replaceConfig != null && !TextUtils.isEmpty(urlHost)) {
      Map<String, String> hostReplaceMap = replaceConfig.hostReplaceMap;
      if (hostReplaceMap != null && hostReplaceMap.containsValue(urlHost)) {
        if (replaceManager.hostErrorCountMap.get(urlHost) == null) {
          replaceManager.hostErrorCountMap.put(urlHost, 1);
        } else {
          int errorCount = replaceManager.hostErrorCountMap.get(urlHost).intValue();
          replaceManager.hostErrorCountMap.put(urlHost, errorCount + 1);
        }
        TncLogger.log("TNCReplaceManager", "onNetError", "host error count",
            replaceManager.hostErrorCountMap.get(urlHost), "");
      } else {
        TncLogger.log("TNCReplaceManager", "onNetError", "host not in hostReplaceMap", "", "");
      }
    }
  }
}
