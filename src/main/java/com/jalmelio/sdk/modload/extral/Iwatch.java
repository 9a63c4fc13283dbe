/*
 * Listens for package install/replace broadcasts and connectivity-change broadcasts. A package
 * broadcast is throttled, its package name is matched against the mods held by the repository, and
 * an "install" event is reported for each matching mod whose status is 5. A connectivity change
 * that finds Wi-Fi connected notifies DownloadService instead.
 */
package com.jalmelio.sdk.modload.extral;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import core.lib.ads.loader.stats.report.ModEventReporter;
import core.lib.mod.base.store.ModRepository;
import core.lib.mod.base.store.ModRepositoryImpl;
import core.lib.mod.base.SdkLog;
import core.lib.mod.base.model.ModInfo;

import com.jalmelio.sdk.modload.DownloadService;

import java.util.List;

public class Iwatch extends BroadcastReceiver {
    /**
     * Must be a ModRepositoryImpl at runtime, because onReceive casts it to that class to call
     * getMods().
     */
    public ModRepository packageSource;
    public Iwatch(ModRepository packageSource) {
        this.packageSource = packageSource;
    }


    /**
     * Time in milliseconds of the last accepted package broadcast; only the package branch reads
     * and updates it, so connectivity broadcasts are never throttled.
     */
    public long lastReceiveTime = 0;

    @Override
    public void onReceive(Context context, Intent intent) {

        if ("android.intent.action.PACKAGE_ADDED".equals(intent.getAction())
                || "android.intent.action.PACKAGE_REPLACED".equals(intent.getAction())) {

            String pkgname = null;
            String data = intent.getDataString();
            // The data string has the form "package:<name>", so skipping the eight characters of
            // "package:" leaves the bare package name.
            pkgname = data.substring(8);// 获取发生更改的包名

            if (pkgname == null) return;

            // 避免重复接收
            if (System.currentTimeMillis() - lastReceiveTime < 2000) return;
            // The window is measured from the last accepted broadcast, even for a different
            // package: broadcasts at 0 ms and 1500 ms yield only the first, while one at 2100 ms
            // is accepted.
            lastReceiveTime = System.currentTimeMillis();

            SdkLog.log("install received package======>" + pkgname);

            // Every mod with the same package name is checked, so duplicate entries in the list
            // each produce their own report.
            List<ModInfo> extraLoadModList = ((ModRepositoryImpl) packageSource).getMods();
            for (int i = 0; i < extraLoadModList.size(); i++) {
                if (pkgname.equals(extraLoadModList.get(i).getPkgname())) {
                    if(extraLoadModList.get(i).getStatus() == 5) {
                        ModEventReporter.report("install", context, extraLoadModList.get(i));
                    }
                }
            }
        } else if (ConnectivityManager.CONNECTIVITY_ACTION.equalsIgnoreCase(intent.getAction())) {
            try {
                // Each network type is queried separately; a missing NetworkInfo leaves its state
                // null, which the Wi-Fi test below treats as not connected.
                ConnectivityManager sConnectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
                if (sConnectivityManager == null) return;
                NetworkInfo.State wifiState = null;
                NetworkInfo.State mobileState = null;
                NetworkInfo wifiInfo = sConnectivityManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
                NetworkInfo mobileInfo = sConnectivityManager.getNetworkInfo(
                        ConnectivityManager.TYPE_MOBILE);
                if (wifiInfo != null) {
                    wifiState = wifiInfo.getState();
                }
                if (mobileInfo != null) {
                    mobileState = mobileInfo.getState();
                }
                // only a Wi-Fi connection triggers the download service
                if (wifiState != null && NetworkInfo.State.CONNECTED == wifiState) {
                    DownloadService.onWifiConnected(context);
                }
            } catch (Exception e) {

            }
        }



    }
}
