/*
 * Requests cube layouts, partial layouts and game info from the operate endpoints and turns the
 * replies into view updates. Each request posts a JSON body of common parameters, request fields
 * and the current order_version, with headers built from that body. Full layout replies are parsed
 * with Gson and checked; their payload, order version and game infos are saved before the cards
 * reach the listener, which must be a CubeViewRef. Fresh replies are then written to a per-scene
 * file. On failure, scene "main" falls back to a bundled layout and other scenes clear the view.
 * orderVersion is shared static state mirrored in preferences.
 */
package app.layout;

import android.content.ContentValues;
import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import game.sdk.core.GameSdk;
import game.sdk.core.SdkFlags;
import app.webview.AppContext;
import app.webview.FileStore;
import app.webview.FileUtils2;
import app.webview.GameLauncher;
import app.webview.HttpUtil;

import app.widget.cube.LayoutRenderer;
import cmgame.data.config.cube.CubeReporter;
import c.g.a.membership.MemberInfoManager;
import app.view.game.cube.AppendLayoutTask;
import app.view.game.cube.ClearLayoutTask;
import app.view.game.cube.CubePresenter;
import app.view.game.cube.CubeViewRef;
import app.view.game.cube.SetLayoutTask;
import com.google.gson.Gson;
import com.google.gson.internal.Primitives;

import cmgame.data.config.CardRegistry;
import cmgame.data.config.GameInfoCache;
import game.sdk.login.CommonParamBuilder;
import game.sdk.login.TokenEndpoint;

import galralor.api.Reporter;

import com.cmcm.cmgame.gamedata.bean.CubeLayoutInfo;
import com.cmcm.cmgame.gamedata.bean.GameCardDescInfo;
import com.cmcm.cmgame.gamedata.bean.GameInfo;
import com.cmcm.cmgame.gamedata.bean.GameInfoWrapper;
import com.cmcm.cmgame.gamedata.response.GetGameInfoRes;
import com.cmcm.cmgame.gamedata.response.GetLayoutRes;
import com.cmcm.cmgame.membership.bean.MemberInfoRes;

import okhttp3.Headers;
import okhttp3.RequestBody;

import java.io.File;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class LayoutRepository {
    /**
     * All three URLs are built once from TokenEndpoint.baseUrl when this class initializes, so
     * later changes to baseUrl do not reach them.
     */
    public static final String layoutConfigUrl = TokenEndpoint.baseUrl + "/operate/layout/config";
    public static final String layoutGamesUrl = TokenEndpoint.baseUrl + "/operate/layout/games";
    public static final String layoutPartUrl = TokenEndpoint.baseUrl + "/operate/layout/config/part";
    /**
     * Cached order version; a value of zero or below means not yet loaded, so getOrderVersion then
     * reads the persisted one.
     */
    public static int orderVersion = 0;

    public LayoutRepository(){

    }

    /**
     * Builds "<cache dir>/layout_<sceneId>.cache"; for example, sceneId "main" gives
     * layout_main.cache. Without a cache directory it returns "", and handleLayoutResponse still
     * passes that on to writeText.
     */
    public static String getLayoutCachePath(String sceneId) {
        File cacheDir = FileStore.getCacheDir(AppContext.getContext());
        if(cacheDir == null) {
            return "";
        } else {
            // String.format adds the leading underscore; a null sceneId becomes
            // "layout_null.cache".
            String fileName = "layout" + String.format("_%s", new Object[]{sceneId}) + ".cache";
            return FileUtils2.ensureTrailingSeparator(cacheDir.getPath()) + fileName;
        }
    }

    /**
     * The body is {"common", "views": one {"view": type} per CardRegistry card type, "scene_id",
     * "order_version"}. A JSONException is only logged, and whatever fields were set before it are
     * still posted.
     */
    public static void requestLayout(String sceneId, LayoutDataListener listener) {
        JSONObject jsonRoot = new JSONObject();
        try {
            JSONObject params = new CommonParamBuilder().buildParams();
            jsonRoot.put("common", params);

            JSONArray viewsArray = new JSONArray();
            for (String type : CardRegistry.cardTypes) {
                JSONObject item = new JSONObject();
                item.put("view", type);
                viewsArray.put(item);
            }
            jsonRoot.put("views", viewsArray);
            jsonRoot.put("scene_id", sceneId);
            // On the first request after startup, getOrderVersion reads the value last saved by
            // setOrderVersion.
            jsonRoot.put("order_version", getOrderVersion());
        } catch (JSONException je) {
            Log.e("TAG", "getRequestLayoutParams ", je);
        }

        String jsonStr = jsonRoot.toString();
        RequestBody body = RequestBody.create(HttpUtil.jsonMediaType, jsonStr);
        Headers headers = HttpUtil.buildHeaders(jsonStr);

        HttpUtil.postWithHeaders(layoutConfigUrl,headers,body, new LayoutCallback(sceneId, listener));
    }

    /**
     * cardInfo must be non-null. Its cursor and its action's rule ("" when there is no action) go
     * into an "extend" object on a single view entry whose view is id and whose id is lastId.
     */
    public static void requestPartLayout(String sceneId, String id,String lastId, GameCardDescInfo cardInfo,final LayoutListener listener){
        String cursor = cardInfo.getCursor();
        GameCardDescInfo.ActionInfo actionInfo = cardInfo.getAction();
        String rule = actionInfo!=null?actionInfo.getRule():"";

        JSONObject param = new JSONObject();
        try {
            JSONObject common = new CommonParamBuilder().buildParams();
            param.put("common", common);

            JSONArray viewsArray = new JSONArray();
            JSONObject item = new JSONObject();
            item.put("view", id);
            item.put("id", lastId);

            JSONObject extend = new JSONObject();
            extend.put("rule", rule);
            extend.put("cursor", cursor);

            item.put("extend", extend);
            viewsArray.put(item);
            param.put("views", viewsArray);
            param.put("scene_id", sceneId);
            param.put("order_version", getOrderVersion());
        } catch (JSONException e) {
            Log.e("TAG", "requestPartLayout ", e);
        }

        String paramJson = param.toString();
        RequestBody body = RequestBody.create(HttpUtil.jsonMediaType, paramJson);
        Headers headers = HttpUtil.buildHeaders(paramJson);

        HttpUtil.postWithHeaders(layoutPartUrl, headers, body, new HttpUtil.HttpCallback() {
            @Override
            public void onSuccess(String response) {
                // Each rejected reply returns silently and the listener hears nothing: a null
                // listener, an empty body, a null or unsuccessful result, an empty layout list, or
                // a parse exception.
                if(listener == null){
                    return;
                }
                if (TextUtils.isEmpty(response)) {
                    Throwable error = new RuntimeException("Response was empty.");
                    return;
                }

                GetLayoutRes res;
                List<CubeLayoutInfo> cubeList;
                try {
                    Gson parser = new Gson();
                    Object obj = parser.fromJson(response, (Type) GetLayoutRes.class);
                    res = Primitives.wrap(GetLayoutRes.class).cast(obj);
                    if (res == null || res.isNotSuccessful()) {
                        Throwable error = new RuntimeException("The request was failed.");
                        return;
                    }

                    cubeList = res.getLayout();
                    if (GameLauncher.isEmpty(cubeList)) {
                        Throwable error = new RuntimeException("The data was invalid.");
                        return;
                    }
                } catch (Exception e) {
                    return;
                }
                //回调布局数据
                LayoutRenderer renderer = (LayoutRenderer) listener;
                // listener must be a LayoutRenderer; the cast above sits outside this try, so
                // another type throws out of onSuccess. The order version is saved only after
                // onPartLayoutLoaded returns; if that call throws, the exception is swallowed and
                // the version is unchanged.
                try {
                    renderer.onPartLayoutLoaded(cubeList);
                    setOrderVersion(res.getOrderVersion());
                } catch (Exception e) {
                }
            }

            @Override
            public void onError(Throwable error) {
                if (listener != null && (LayoutRenderer) listener == null) {
                    throw null;
                }
            }
        });
    }

    /**
     * 请求指定游戏的信息列表
     */
    public static void requestGameInfo(List<String> gameIds, GameListListener listener) {
        // gameIds must be non-null. The body holds the common parameters, "game_ids" as a JSON
        // array in the given order, and order_version.
        JSONObject jsonRoot = new JSONObject();
        try {
            JSONObject params = new CommonParamBuilder().buildParams();
            jsonRoot.put("common", params);

            JSONArray gameIdsArray = new JSONArray();
            for (String gameId : gameIds) {
                gameIdsArray.put(gameId);
            }
            jsonRoot.put("game_ids", gameIdsArray);
            jsonRoot.put("order_version", getOrderVersion());
        } catch (JSONException je) {
            Log.e("TAG", "getRequestGameInfoParams ", je);
        }

        String jsonStr = jsonRoot.toString();
        RequestBody body = RequestBody.create(HttpUtil.jsonMediaType, jsonStr);
        Headers headers = HttpUtil.buildHeaders(jsonStr);

        HttpUtil.postWithHeaders(layoutGamesUrl,headers,body, new HttpUtil.HttpCallback() {
            @Override
            public void onSuccess(String response) {
                try {
                    Gson parser = new Gson();
                    Object obj = parser.fromJson(response, (Type) GetGameInfoRes.class);
                    GetGameInfoRes res = Primitives.wrap(GetGameInfoRes.class).cast(obj);
                    // Success needs a non-null, successful result with a non-empty data list.
                    // Every other outcome, including a parse exception or a transport error, calls
                    // onFailure when a listener exists.
                    if(res != null && !res.isNotSuccessful()){
                        List<GameInfoWrapper> wrapperList = res.getData();
                        if(GameLauncher.isEmpty(wrapperList)){
                            if (listener != null) {
                                listener.onFailure();
                            }
                        }else {
                            ArrayList<GameInfo> gameList = new ArrayList<>(wrapperList.size());
                            // A wrapper with a null info throws here and ends in onFailure.
                            for (GameInfoWrapper w : wrapperList){
                                GameInfo cloned  = w.getInfo().clone();
                                gameList.add(cloned);
                            }

                            // The listener is called before the order version and game infos are
                            // saved. An exception from onGameListLoaded or from caching falls into
                            // the catch, so the same listener can receive onFailure after
                            // onGameListLoaded.
                            if (listener != null){
                                listener.onGameListLoaded(gameList);
                            }
                            setOrderVersion(res.getOrderVersion());
                            GameInfoCache.cacheGameInfos(wrapperList);
                        }
                    }else {
                        if (listener != null) {
                            listener.onFailure();
                        }
                    }
                }catch (Exception e) {
                    if (listener != null) {
                        listener.onFailure();
                    }
                }
            }

            @Override
            public void onError(Throwable error) {
                if (listener != null) {
                    listener.onFailure();
                }
            }
        });
    }

    /**
     * 处理回包并返回.
     *
     * @param sceneId  场景ID
     * @param response 返回包
     * @param listener 回调
     * @param isFromCache 是否来自cache
     */
    public static void handleLayoutResponse(String sceneId, String response,
                                            LayoutDataListener listener, boolean isFromCache) {


        // An empty or null body is handled like a failed request, so scene "main" still falls back
        // to the bundled layout.
        if (TextUtils.isEmpty(response)) {
            Throwable error = new RuntimeException("Response was empty.");
            deliverFailure(sceneId, listener, error);
            return;
        }

        // Malformed JSON, or a reply without a resp common block, throws into the catch below,
        // which also routes to deliverFailure.
        try {
            Gson parser = new Gson();
            Object obj = parser.fromJson(response, (Type) GetLayoutRes.class);
            GetLayoutRes res = Primitives.wrap(GetLayoutRes.class).cast(obj);
            if (res == null || res.isNotSuccessful()) {
                Throwable error = new RuntimeException("The request was failed.");
                deliverFailure(sceneId, listener, error);
                return;
            }

            final List<CubeLayoutInfo> cubeList = res.getLayout();
            if (GameLauncher.isEmpty(cubeList)) {
                Throwable error = new RuntimeException("The data was invalid.");
                deliverFailure(sceneId, listener, error);
                return;
            }

            // The payload is persisted under "sp_layout_payload" on every accepted reply,
            // including those passed in with isFromCache set.
            String payload = res.getRespCommon().getPayload();
            GameLauncher.putString("sp_layout_payload", payload);

            // One-shot: while SdkFlags.initialized is set, the first accepted reply adds its
            // payload to the reporter's common values and clears the flag, so later replies skip
            // this step.
            if (SdkFlags.initialized) {
                ContentValues cv = new ContentValues();
                cv.put("payload", payload);
                Reporter.addCommonValues(cv);
                SdkFlags.initialized = false;
            }

            // These are saved before delivery, so they persist even if delivery later throws.
            setOrderVersion(res.getOrderVersion());
            GameInfoCache.cacheGameInfos(res.getData());

            // deliverLayout may remove "flow_ad" entries from cubeList in place. The cache write
            // below uses the raw response, so the saved text still holds them, and they are
            // filtered again whenever it passes back through here.
            deliverLayout(listener, cubeList, isFromCache);

            // 如果此次获取的Layout不是缓存中的数据，需要缓存一份
            if (!isFromCache) {
                // The write comes after delivery, so an exception during delivery skips it and
                // goes to deliverFailure instead.
                String path = getLayoutCachePath(sceneId);
                FileStore.writeText(path, response);
            }
        } catch (Exception e) {
            deliverFailure(sceneId, listener, e);
        }
    }

    /**
     * listener must be a CubeViewRef whose presenter is set; a null presenter raises
     * NullPointerException. UI changes are posted to the presenter's handler, and only while its
     * view is attached.
     */
    public static void deliverLayout(LayoutDataListener listener, List<CubeLayoutInfo> layouts
                                     , boolean isFromCache) {
        if (listener != null) {
            CubeViewRef cubeViewRef = (CubeViewRef) listener;
            CubePresenter cubePresenter = cubeViewRef.presenter;
            String sceneId = cubeViewRef.sceneId;
            if (cubePresenter == null) {
                throw null;
            }
            // An empty or null list clears the view instead of setting cards.
            if (GameLauncher.isEmpty(layouts)) {
                if (cubePresenter.view != null) {
                    cubePresenter.handler.post(new ClearLayoutTask(cubePresenter));
                }
            } else {
                int i = 0;
                if (layouts != null && layouts.size() != 0) {
                    // Ad cards are kept only for a non-VIP user when "game_list_ad_switch" is on
                    // (default true) and at least one of the two feed ids is set. A VIP always
                    // loses them, and so does a non-VIP with the switch on but both ids empty.
                    MemberInfoRes memberInfo = MemberInfoManager.getMemberInfo();
                    boolean removeAds = true;
                    if (memberInfo == null || !memberInfo.isVip()) {
                        if (!GameLauncher.getConfigValue("", "game_list_ad_switch", Boolean.valueOf(true), boolean.class)
                                .booleanValue()) {
                            Log.d("CubeViewPresenter", "refreshGameListAd gameListAdSwitch is false");
                        } else if (TextUtils.isEmpty(GameSdk.config.ttInfo.gamelistFeedId)
                                && TextUtils.isEmpty(GameSdk.config.ttInfo.gamelistExpressFeedId)) {
                            Log.d("CubeViewPresenter", "refreshGameListAd gameListFeedId all is empty");
                        } else {
                            removeAds = false;
                        }
                    }
                    // 会员或未配置信息流广告时，去掉广告卡片
                    if (removeAds) {
                        Iterator<CubeLayoutInfo> iterator = layouts.iterator();
                        while (iterator.hasNext()) {
                            // Each card's view must be non-null, since equals is called on it;
                            // removal changes the caller's list.
                            if (iterator.next().getView().equals("flow_ad")) {
                                iterator.remove();
                            }
                        }
                    }
                }
                // Reporting sees the filtered list and runs even when no view is attached.
                CubeReporter.report(0, 0, sceneId, layouts, null);
                if (cubePresenter.view != null) {
                    // 先展示前5个卡片，其余的延迟展示
                    ArrayList<CubeLayoutInfo> firstPart = new ArrayList<>();
                    ArrayList<CubeLayoutInfo> restPart = new ArrayList<>();
                    // Worked case: 8 cards give 5 set now (indexes 0 to 4) and 3 appended 500 ms
                    // later. With 3 cards, all 3 are set now and an empty append task is still
                    // posted. If filtering removed every card, an empty list is set rather than
                    // the view being cleared.
                    for (; i < layouts.size(); i++) {
                        if (i < 5) {
                            firstPart.add(layouts.get(i));
                        } else {
                            restPart.add(layouts.get(i));
                        }
                    }
                    cubePresenter.handler.post(new SetLayoutTask(cubePresenter, firstPart));
                    cubePresenter.handler.postDelayed(new AppendLayoutTask(cubePresenter, restPart), 500L);
                }
            }
        }
    }

    /**
     * For any error, an attached view is cleared, the same outcome as an empty layout list.
     * listener must be a CubeViewRef with a presenter set.
     */
    public static void deliverError(LayoutDataListener listener, Throwable error) {
        if (listener != null) {
            CubeViewRef cubeViewRef = (CubeViewRef) listener;
            CubePresenter cubePresenter = cubeViewRef.presenter;
            if (cubePresenter.view != null) {
                cubePresenter.handler.post(new ClearLayoutTask(cubePresenter));
            }
        }
    }

    /**
     * Only scene id "main" gets the bundled fallback; "main".equals also sends a null sceneId down
     * the error path.
     */
    public static void deliverFailure(String sceneId, LayoutDataListener listener, Throwable error) {
        if("main".equals(sceneId)) {
            useDefaultLayout(listener);
        }else{
            deliverError(listener, error);
        }
    }

    /**
     * Falls back to the asset cmgamesdk_layout_main.json parsed as GetLayoutRes; an empty or
     * unparsable asset ends in deliverError.
     */
    public static void useDefaultLayout(LayoutDataListener listener) {
        Log.d("CubeModel", "useDefaultLayoutData: ");
        Context context = AppContext.getContext();
        String result = GameLauncher.readAsset(context, "cmgamesdk_layout_main.json");
        GetLayoutRes res = null;
        if (TextUtils.isEmpty(result)) {
        } else {
            try {
                Gson parser = new Gson();
                res = (GetLayoutRes) parser.fromJson(result, GetLayoutRes.class);
            } catch (Exception e) {
            }

        }

        if (res == null) {
            Log.d("CubeModel", "useDefaultLayoutData: fail");
            Throwable error = new RuntimeException("Get default data failed.");
            deliverError(listener, error);
            return;
        }

        List<CubeLayoutInfo> layoutInfoList = res.getLayout();
        List<GameInfoWrapper> warppers =res.getData();
        // Both the layout list and the game data must be non-empty. Unlike a server reply, this
        // path stores no payload or order version, and it delivers the cards before caching the
        // game infos.
        if (GameLauncher.isNotEmpty(layoutInfoList) && GameLauncher.isNotEmpty(warppers)) {
            Log.d("CubeModel", "useDefaultLayoutData: " + layoutInfoList.size());
            deliverLayout(listener, layoutInfoList, true);
            GameInfoCache.cacheGameInfos(warppers);
        } else {
            Log.d("CubeModel", "useDefaultLayoutData layoutInfoList="
                    + GameLauncher.isNotEmpty(layoutInfoList) + " " +
                    GameLauncher.isNotEmpty(warppers));
            Throwable error = new RuntimeException("Default data is invalid.");
            deliverError(listener, error);
        }
    }

    public static void setOrderVersion(int orderVersion) {
        // Preferences are written only on change: with 7 in memory, setting 7 writes nothing,
        // while 9 updates both memory and "sp_sdk_cube_order_version".
        if (LayoutRepository.orderVersion != orderVersion) {
            LayoutRepository.orderVersion = orderVersion;
            GameLauncher.putInt("sp_sdk_cube_order_version", orderVersion);
        }
    }

    public static int getOrderVersion() {
        // Zero or below counts as unset. After setOrderVersion(0), every call rereads the
        // preference, which also holds 0, so requests send 0.
        if (LayoutRepository.orderVersion > 0) {
            return LayoutRepository.orderVersion;
        } else {
            LayoutRepository.orderVersion = GameLauncher.getInt("sp_sdk_cube_order_version", 0);
            return LayoutRepository.orderVersion;
        }
    }

    /**
     * Declares no methods; requestPartLayout casts its instance to LayoutRenderer before use.
     */
    public interface LayoutListener {
    }

    /**
     * Declares no methods; deliverLayout and deliverError cast the instance to CubeViewRef to
     * reach the presenter.
     */
    public interface LayoutDataListener{
    }

    /**
     * requestGameInfo calls onGameListLoaded with the cloned infos when data arrive, and onFailure
     * for every other outcome.
     */
    public interface GameListListener{
        void onGameListLoaded(List<GameInfo> gameInfoList);
        void onFailure();
    }

}
