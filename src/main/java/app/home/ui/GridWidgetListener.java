/*
 * Event listener given to the SDK grid widget by GridWidgetFragment. Every callback it overrides
 * only writes an info log naming that callback under the shared tag and ignores its arguments, so
 * request, playback and click events show up in logcat but change no app state.
 */
package app.home.ui;

import android.util.Log;

import androidx.annotation.Nullable;

import com.bytedance.sdk.dp.IDPGridListener;

import java.util.List;
import java.util.Map;

public class GridWidgetListener extends IDPGridListener {


    public final GridWidgetFragment fragment;

    public GridWidgetListener(GridWidgetFragment fragment){
        this.fragment = fragment;
    }

    @Override
    public void onDPRequestStart(@Nullable Map<String, Object> map) {
        Log.i("doublepwwa", "onDPRequestStart");
    }

    @Override
    public void onDPRequestSuccess(List<Map<String, Object>> list) {
        Log.i("doublepwwa", "onDPRequestSuccess");
    }

    @Override
    public void onDPRequestFail(int code, String msg, @Nullable Map<String, Object> map) {
        Log.i("doublepwwa", "onDPRequestFail");
    }

    @Override
    public void onDPVideoPlay(Map<String, Object> map) {
        Log.i("doublepwwa", "onDPVideoPlay");
    }

    @Override
    public void onDPVideoPause(Map<String, Object> map) {
        Log.i("doublepwwa", "onDPVideoPause");
    }

    @Override
    public void onDPVideoContinue(Map<String, Object> map) {
        Log.i("doublepwwa", "onDPVideoContinue");
    }

    @Override
    public void onDPVideoOver(Map<String, Object> map) {
        Log.i("doublepwwa", "onDPVideoOver");
    }

    @Override
    public void onDPVideoCompletion(Map<String, Object> map) {
        Log.i("doublepwwa", "onDPVideoCompletion");
    }

    @Override
    public void onDPRefreshFinish() {
        Log.i("doublepwwa", "");
        Log.i("doublepwwa", "onDPRefreshFinish");
    }

    @Override
    public void onDPClickLike(boolean isLike, Map<String, Object> map) {
        Log.i("doublepwwa", "onDPClickLike");
    }

    @Override
    public void onDPClickComment(Map<String, Object> map) {
        Log.i("doublepwwa", "onDPClickComment");
    }

    @Override
    public void onDPClickAvatar(Map<String, Object> map) {
        Log.i("doublepwwa", "onDPClickAvatar");
    }

    @Override
    public void onDPClickAuthorName(Map<String, Object> map) {
        Log.i("doublepwwa", "onDPClickAuthorName");
    }

    /**
     * Only logged; this listener itself opens nothing for a tapped grid item.
     */
    @Override
    public void onDPGridItemClick(Map<String, Object> map) {
        Log.i("doublepwwa", "onDPGridItemClick");
    }

    @Override
    public void onDPClientShow(@Nullable Map<String, Object> map) {
        Log.i("doublepwwa", "onDPClientShow");
    }
}
