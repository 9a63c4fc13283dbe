/*
 * Decides whether a view is on screen by comparing its visible global rectangle with its full
 * size. isViewVisible uses an 80% threshold.
 */
package app.webview;

import android.graphics.Rect;
import android.view.View;

public class ViewVisibility {

    /**判断view 是否可见
     */
    public static boolean isViewVisible(View view){
        return isViewVisibleRatio(view, (float) 0.80);
    }

    /**判断view展示的面积比例是否达到ratio
     */
    public static boolean isViewVisibleRatio(View view, float ratio) {
        if(view == null){
            return false;
        }
        if(!view.isShown()){
            return false;
        }
        // Reuses one Rect per thread so frequent checks avoid new allocations; each thread gets
        // its own, so concurrent callers cannot overwrite each other.
        Rect curVisibleRect = rectCache.get();
        if(!view.getGlobalVisibleRect(curVisibleRect)){
            return false;
        }
        int curArea = curVisibleRect.height() * curVisibleRect.width();//可见区域
        int totalArea = view.getHeight() *view.getWidth();//view 总大小
        // Example: a 100x200 view (20000) showing 100x160 (16000) needs at least 20000*0.8=16000,
        // so it counts as visible. A zero-size view passes whenever getGlobalVisibleRect succeeds.
        return curArea >= (double) totalArea * ratio;
    }

    public static ThreadLocal<Rect> rectCache = new ThreadLocal<Rect>() {
        @Override
        protected Rect initialValue() {
            return new Rect();
        }
    };
}
