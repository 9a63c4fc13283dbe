/*
 * Routes a full layout request's outcome to LayoutRepository. Bodies go to handleLayoutResponse
 * flagged as fresh, so valid ones are cached per scene; errors go to deliverFailure.
 */
package app.layout;

import app.webview.HttpUtil;

public final class LayoutCallback implements HttpUtil.HttpCallback {
    public final String sceneId;
    public final LayoutRepository.LayoutDataListener listener;

    public LayoutCallback(String sceneId, LayoutRepository.LayoutDataListener listener){
        this.sceneId = sceneId;
        this.listener = listener;
    }

    @Override
    public void onSuccess(String data) {
        LayoutRepository.handleLayoutResponse(sceneId, data, listener, false);
    }

    @Override
    public void onError(Throwable throwable) {
        LayoutRepository.deliverFailure(sceneId, listener, throwable);
    }
}
