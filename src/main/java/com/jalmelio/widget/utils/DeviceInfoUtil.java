/*
 * Collects device and app identity data into a Summary: telephony identifiers, build model and
 * release, screen pixels, app version, package name and the InstallChannel meta-data value.
 * getSummary builds it once and caches it, and getSummaryString turns it into JSON with Gson.
 * getInstance hands out one shared instance, and its init step stores the application context and
 * screen size only on the first call, so contexts passed later are ignored. Instance methods that
 * read mContext depend on that init having run. Identifiers and version data load lazily: the
 * IMEI/IMSI getters fill both identifier fields together, and the version getters fill both
 * version fields together.
 */
package com.jalmelio.widget.utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import com.google.gson.Gson;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

/**
 * 提供设备基本工具类, 用于初始化, 生成Summary对象
 */
public class DeviceInfoUtil {

	/**
	 * 设备数据的摘要类
	 */
	public class Summary {
		public String imei;
		public String imsi;
		public String model;
		public String release;
		public String ver;
		public int vcode;
		/**
		 * Filled by getDpi as width*height in raw pixels, for example "1080*1920"; it is not a
		 * density.
		 */
		public String dpi;
		/**
		 * Filled from the InstallChannel application meta-data by getSummary.
		 */
		public String child;
		public String packagename;
		public String manufacturer;
	}

	/**
	 * The result stays a float, so the added 0.5 rounds only once a caller truncates it to int:
	 * 10dp at density 2.75 gives 28.0, which truncates to 28.
	 */
	public static float dp2Pixel(Context context, float dpValue) {
		float scale = context.getResources().getDisplayMetrics().density;
		return (dpValue * scale + 0.5f); // add 0.5 for round up.
	}

	/**
	 * Returns "default" when the package lookup fails or there is no meta-data bundle. If the
	 * bundle exists but holds no String under the name, getString yields null instead.
	 */
	public static String getApplicationMetaValue(Context context, String name) {

		String result = "default";
		ApplicationInfo applicationInfo;
		try {
			applicationInfo = context
					.getPackageManager()
					.getApplicationInfo(context.getPackageName(),
							PackageManager.GET_META_DATA);
			if (applicationInfo.metaData != null) {
				result = applicationInfo.metaData.getString(name);
			}
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}

		return result;
	}

	public static String getDeviceBrand() {
		return android.os.Build.MANUFACTURER;
	}

	public static int getStatusBarPixelHeight(Context context) {
		Resources resources = context.getResources();
		// This variable first holds a resource id, not pixels; a result of 0 means the framework
		// has no such dimen, which leads to the reflection fallback.
		int heightPixels = resources.getIdentifier("status_bar_height",
				"dimen", "android");

		if (heightPixels > 0) {
			return resources.getDimensionPixelSize(heightPixels);
		} else {
			try {
				// fall back to the internal dimension resource via reflection
				Class<?> c = Class.forName("com.android.internal.R$dimen");
				Object o = c.newInstance();
				int x = (Integer) c.getField("status_bar_height").get(o);
				heightPixels = context.getResources().getDimensionPixelSize(x);
			} catch (Exception e) {
				e.printStackTrace();
				// Any failure in the reflection path reports a height of 0.
				heightPixels = 0;
			}
		}

		return heightPixels;
	}

	/**
	 * Read from Build once, when the singleton is constructed; getModel may later overwrite model.
	 */
	public String model = Build.MODEL, release = Build.VERSION.RELEASE;
	public String versionName;
	public int versionCode;
	public Context mContext;
	public int mScreenWidth, mScreenHeight; // pixel
	public String mPackageName;
	public Summary summary;
	public boolean isInitialized = false;

	/**
	 * Cached from the first context given to getTelephonyManager and reused for every later call.
	 */
	public static TelephonyManager sTelephonyManager;

	public String imei, imsi;

	public static DeviceInfoUtil getInstance(Context context) {

		return SingletonHolder.instance.init(context);
	}

	/**
	 * The JVM creates instance only when this holder class is first initialized, which happens
	 * once, so getInstance needs no locking.
	 */
	public static class SingletonHolder {
		public static final DeviceInfoUtil instance = new DeviceInfoUtil();
	}

	/**
	 * 确保TelephonyManager
	 */
	@SuppressLint("MissingPermission")
	private void ensureTelephonyManager() {
		// Fills both imei and imsi in one pass, so whichever of getImei or getImsi runs first
		// loads the other value too.
		TelephonyManager telephonyManager = (TelephonyManager) mContext
				.getSystemService(Context.TELEPHONY_SERVICE);

		// An empty IMEI from getMobileImei is replaced with a ShortUUID.generate() value.
		imei = genKeyWithNotEmpty("imei", getImeiByAllString(mContext));
		try {
			imsi = telephonyManager.getSubscriberId();
			if (imsi == null) {
				imsi = genKeyWithNotEmpty("imsi", imsi);
			}
		} catch (Exception e) {

		}
		// Reached with null when getSubscriberId threw, for example because a permission was
		// missing.
		if (imsi == null)
			imsi = "default";
	}

	private String genKeyWithNotEmpty(String prefix, String orginKey) {
		// Keeps orginKey unless it is null or empty; only then does ShortUUID.generate() supply
		// the value.
		return TextUtils.isEmpty(orginKey) ? ShortUUID.generate() : orginKey;
	}

	/**
	 * Returns "" when the device id is null or when any exception is thrown.
	 */
	public static String getMobileImei(Context context) {
		String imei = "";
		try {
			TelephonyManager tm = getTelephonyManager(context);
			String did = tm.getDeviceId();
			if (null != did) {
				imei = did;
			}
		} catch (Exception e) {
		}
		return imei;
	}

	/**
	 * 获取手机Mac地址 本方法需要权限：<uses-permission
	 * android:name="android.permission.ACCESS_WIFI_STATE" /> 如果没有权限返回空串
	 * 
	 * @param context
	 * @return 手机mac地址
	 */
	public static String getMobileMac(Context context) {
		String macAddress = "";
		try {
			// 检查权限
			if (PackageManager.PERMISSION_GRANTED == context
					.getPackageManager().checkPermission(
							android.Manifest.permission.ACCESS_WIFI_STATE,
							context.getPackageName())) {
				WifiManager wifi = (WifiManager) context
						.getSystemService(Context.WIFI_SERVICE);
				WifiInfo info = wifi.getConnectionInfo();
				macAddress = info.getMacAddress();
				if (!TextUtils.isEmpty(macAddress))
					return macAddress; // 保存
				else
					return ""; // 未取到时不保存
			} else {
				return ""; // 无权限时不保存
			}
		} catch (Exception e) {
			// Any exception, such as a null WifiManager or WifiInfo, also yields "".
			return ""; // 出错时不保存
		}
	}

	public static TelephonyManager getTelephonyManager(Context context) {
		if (sTelephonyManager == null) {
			sTelephonyManager = (TelephonyManager) context
					.getSystemService(Context.TELEPHONY_SERVICE);
		}
		return sTelephonyManager;
	}

	private DeviceInfoUtil init(Context context) {

		if (!isInitialized) {

			// Stores the application context rather than the caller's, so the singleton keeps no
			// reference to an Activity. Screen size is captured once here and is not refreshed
			// after that.
			mContext = context.getApplicationContext();
			mScreenWidth = Resources.getSystem().getDisplayMetrics().widthPixels;
			mScreenHeight = Resources.getSystem().getDisplayMetrics().heightPixels;

			isInitialized = true;
		}
		return this;
	}

	/**
	 * 获取手机IMEI号码
	 * 
	 * @return
	 */
	public String getImei() {
		if (imei == null) {
			ensureTelephonyManager();
		}
		return imei;
	}

	/**
	 * Reads through mContext rather than the argument, and assigns the imei field as a side
	 * effect.
	 */
	public String getImeiByAllString(Context context) {
		imei = "";

		imei = getMobileImei(mContext);
		return imei;
	}

	/**
	 * 获取手机IMSI号码
	 * 
	 * @return
	 */
	public String getImsi() {
		if (imsi == null) {
			ensureTelephonyManager();
		}
		return imsi;
	}

	public String getMacAddress() {
		// Unlike getMobileMac, this checks no permission and catches nothing; only a null address
		// maps to "default".
		WifiManager wifi = (WifiManager) mContext
				.getSystemService(Context.WIFI_SERVICE);
		WifiInfo info = wifi.getConnectionInfo();
		String macAddress = info.getMacAddress();
		return macAddress == null ? "default" : macAddress;
	}

	/**
	 * A null or empty model becomes "defaultji". Only that case rewrites the model field itself.
	 */
	public String getModel() {
		String encoded = model;
		if (model != null && model.length() > 0) {
			try {
				// URLEncoder turns a model such as "Model X 2" into "Model+X+2".
				encoded = URLEncoder.encode(model, "utf-8");
				encoded = encoded.replaceAll(" ", "");
			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
			} catch (Exception e) {

			}
		} else {
			model = "defaultji";
			encoded = model;
		}
		return encoded;
	}

	/**
	 * 获取App包名
	 * 
	 * @return
	 */
	public String getPackageName() {
		try {
			mPackageName = mContext.getPackageName();
		} catch (Exception e) {
		}
		return mPackageName;
	}

	private String getDpi() {
		return getScreenWidth() + "*" + getScreenHeight();
	}

	public int getScreenHeight() {
		return mScreenHeight;
	}

	/**
	 * 获取屏幕宽度
	 * 
	 * @return
	 */
	public int getScreenWidth() {
		return mScreenWidth;
	}

	/**
	 * Built once and then cached. summary.model holds the field as it stands at that moment, which
	 * is not the encoded form returned by getModel.
	 */
	public Summary getSummary() {

		if (summary != null) {
			return summary;
		}
		summary = new Summary();

		// getImei runs first, and its fill also sets imsi, so getImsi then only returns the stored
		// value.
		summary.imei = getImei();
		summary.imsi = getImsi();
		summary.ver = getVersionName();
		summary.vcode = getVersionCode();
		summary.model = model;
		summary.release = release;
		summary.dpi = getDpi();
		// Falls back to "default" through getApplicationMetaValue when no meta-data bundle exists.
		summary.child = getApplicationMetaValue(mContext, "InstallChannel");
		summary.packagename = getPackageName();
		summary.manufacturer = getDeviceBrand();
		return summary;
	}


	public String getSummaryString() {

		// Summary field names become the JSON keys, for example {"imei":"...","vcode":3,...}.
		return new Gson().toJson(getSummary());

	}
	
	/**
	 * APP 版本号
	 * @return
	 */
	public int getVersionCode() {
		// A stored 0 counts as not loaded, so an app whose versionCode really is 0 repeats the
		// lookup on every call.
		if (versionCode == 0)
			ensurePackageInfo();
		return versionCode;
	}
	

	/**
	 * APP 版本名称
	 * @return
	 */
	public String getVersionName() {
		if (versionName == null)
			ensurePackageInfo();
		return versionName;
	}

	/**
	 * A single package lookup fills both version fields; if the lookup fails, both keep their old
	 * values.
	 */
	private void ensurePackageInfo() {
		PackageManager packageManager = mContext.getPackageManager();
		PackageInfo info;
		try {
			info = packageManager.getPackageInfo(mContext.getPackageName(), 0);
			versionName = info.versionName;
			versionCode = info.versionCode;
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
	}
	
	
	
}
