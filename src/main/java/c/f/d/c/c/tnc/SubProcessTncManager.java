/*
 * Provides a lighter TNC manager for sub-processes. initialize creates a config manager, a host
 * replace manager and the DNS and fallback strategies, which share a listener that calls
 * configManager.refresh(). replaceHost uses the config manager's current config as in the main
 * process. onResponse and onError ignore all input, so no probing or error counting happens here.
 */
package c.f.d.c.c.tnc;

import com.sdk.net.client.core.context.AppContext;
import com.sdk.net.client.core.api.TncManager;
import com.sdk.net.client.core.api.TncRefreshListener;
import com.sdk.net.client.core.strategy.NetDnsStrategy;
import com.sdk.net.client.core.strategy.NetFallbackStrategy;
import com.sdk.net.client.core.model.TncRequest;
import com.sdk.net.client.core.model.TncResponse;

/**
 * 子进程 TNC 管理器
 */
public class SubProcessTncManager implements TncManager {

  /**
   * TNC 配置管理器
   */
  public TncConfigManager configManager;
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

  @Override public TncManager initialize(AppContext context) {
    // 初始化配置管理器
    configManager = new TncConfigManager(context);

    // 初始化替换管理器
    replaceManager = new TncReplaceManager();

    TncRefreshListener callback = new TncRefreshListener() {
      @Override public void onFocusChanged(boolean isFocus) {
        // The focus flag is ignored, and each notification asks the config manager to refresh
        // directly rather than posting handler messages.
        if (null != configManager) {
          configManager.refresh();
        }
      }
    };
    dnsStrategy = new NetDnsStrategy(context);
    dnsStrategy.listener = callback;

    fallbackStrategy = new NetFallbackStrategy(context);
    fallbackStrategy.listener = callback;
    return this;
  }

  /**
   * @return 返回替换后地址
   */
  @Override public String replaceHost(String urlStr) {
    return replaceManager.replaceHost(urlStr, configManager.config);
  }

  @Override public void onResponse(TncRequest request, TncResponse response) {
    // 子进程不做处理
  }

  @Override public void onError(TncRequest request, Throwable exception) {
    // 子进程不做处理
  }
}
