/*
 * An RxJava success consumer for the widget detail screen. It takes the loaded WidgetDetailInfo
 * and copies the layout ID, cover URL and source file URL and MD5 onto the activity's fields. It
 * logs them and only then calls loadPreview, so those fields are already set when that call runs.
 */
package app.widget;

import android.widget.Toast;

import com.jalmelio.mxwallpaper.R;
import com.jalmelio.mxwallpaper.feature.home.pojo.ItemCover;
import com.jalmelio.mxwallpaper.feature.home.pojo.ItemSrc;
import com.jalmelio.mxwallpaper.feature.home.pojo.WidgetDetailInfo;
import com.jalmelio.mxwallpaper.widget.WidgetDetailActivity;
import com.jalmelio.widget.utils.LogUtils;

import io.reactivex.functions.Consumer;

public class WidgetDetailSuccessAction implements Consumer {

    public final WidgetDetailActivity activity;

    public WidgetDetailSuccessAction(WidgetDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void accept(Object o) {
        WidgetDetailInfo widgetDetailInfo = (WidgetDetailInfo) o;
        // If the info, its cover or its source is missing, a load-error toast is shown and no
        // activity field is changed.
        if (widgetDetailInfo == null || widgetDetailInfo.info == null
                || widgetDetailInfo.info.cover == null || widgetDetailInfo.info.src == null) {
            Toast.makeText(activity, R.string.toast_load_error, Toast.LENGTH_SHORT).show();
            return;
        }
        WidgetDetailInfo.WidgetDetailItem widgetDetailItem = widgetDetailInfo.info;

        activity.layoutId = widgetDetailItem.layoutID;

        ItemCover coverItem = widgetDetailItem.cover;
        activity.imageUrl = coverItem.url;

        ItemSrc srcItem = widgetDetailItem.src;
        activity.fileUrl = srcItem.url;
        activity.fileMd5 = srcItem.md5;

        LogUtils.e("getDetailData--accept--mLayoutId=" + activity.layoutId + ",mImageUrl=" + activity.imageUrl
                + ",mFileUrl=" + activity.fileUrl + ",mFileMd5=" + activity.fileMd5
                + ",mSource=" + activity.source);
        // Runs only after every field above has been assigned.
        activity.loadPreview();
    }
}
