/*
 * Static entry point for the host app. initCmGameSdk must run first: it stores the Application,
 * saves the startup config JSON and reads back the parsed config, and installs a Glide image
 * loader. startGame refreshes tokens and launches a game, throwing if init has not run.
 * launchGameById first resolves an id to its GameInfo, and sendLaunchReport posts the app id, a
 * version number and the uid asynchronously.
 */
package game.sdk.core;

import android.app.Application;
import android.content.Context;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.cmcm.cmgame.gamedata.bean.GameInfo;

import cmgame.data.config.GameInfoCache;
import cmgame.data.config.StartupConfig;
import game.sdk.core.common.log.SdkLogger;
import game.sdk.core.util.SdkConfig;
import game.sdk.login.GameTokenManager;
import game.sdk.core.login.LaunchCallback;
import game.sdk.core.login.LaunchRequest;
import game.sdk.login.LoginManager;
import app.webview.AppContext;
import app.webview.ConfigManager;
import app.webview.GameLauncher;
import app.webview.HttpUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class GameSdk {
	/**
	 * Until initCmGameSdk replaces it, this is a default StartupConfig whose ttInfo is already
	 * non-null.
	 */
	public static StartupConfig config=new StartupConfig();
	static {
		config.ttInfo = new StartupConfig.TtInfo();
	}

	public static long timestamp = 0L;

	/**
	 * The host's set-up: its application, its startup config (the JSON of a StartupConfig, kept
	 * where ConfigManager reads it) and the image loader for game icons and pictures.
	 */
	public static void initCmGameSdk(Application application, String startupConfig) {
		AppContext.application = application;
		// The JSON is stored before getConfig is called, so the parsed config reflects the string
		// just passed in.
		ConfigManager.getInstance().configStore.put("config", startupConfig);
		config = ConfigManager.getInstance().getConfig();
		// This loader is what feed ads use for their images: Glide loads the URL into the given
		// view.
		SdkConfig.imageLoader = (context, url, view) -> Glide.with(context).load(url).into(view);
	}

	public static void startGame(GameInfo gameInfo){
		// An IllegalStateException here means initCmGameSdk was not called, or the context is not
		// available.
		if(AppContext.getApplication()==null||AppContext.getContext()==null){
			throw new IllegalStateException("initCmGameSdk failed, check");
		}
		GameTokenManager.fetchGameToken();
		LoginManager.SingletonHolder.INSTANCE.refreshToken();
		GameLauncher.startGame(gameInfo, null);
	}

	public static void launchGameById(final String gameId) {
		ArrayList<String> gameIds = new ArrayList<>();
		gameIds.add(gameId);
		// When the lookup returns games, the first is launched; otherwise a short toast shows the
		// not-supported message.
		GameInfoCache.fetchGameInfos(gameIds, new GameInfoCache.GameInfoCallback() {
			@Override
			public void onGameInfosReady(List<GameInfo> gameInfos) {
				if (GameLauncher.isNotEmpty(gameInfos)) {
					startGame(gameInfos.get(0));
				} else {
					Context context = AppContext.getContext();
					Toast.makeText(context, context
							.getString(StringIds.cmgame_sdk_not_support_game), Toast.LENGTH_SHORT).show();
				}
			}
		});
	}
	public static void sendLaunchReport(){
		// LaunchRequest.setup receives the app id and default game list before LaunchRequest.url
		// is read below.
		LaunchRequest.setup(GameSdk.config.appId,GameSdk.config.defaultGameList);
		HashMap<String, Object> map = new HashMap<>();
		map.put("app_id", AppContext.getAppId());
		map.put("ver", Integer.valueOf(101));
		map.put("uid", Long.toString(AppContext.getUid()));
		HttpUtil.postJsonAsync(LaunchRequest.url, map, new LaunchCallback());
	}
	public static String getSdkVersion(){
		AppContext.ensureInit();
		return "2.0.6_202008261611";
	}
	public static void warmUp(){
		// Reading SdkLogger.INSTANCE forces SdkLogger's class initialization; the local is not
		// used otherwise.
		SdkLogger logger = SdkLogger.INSTANCE;
	}

}
