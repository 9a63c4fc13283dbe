/*
 * Handles taps on the author avatar in the same order as the author-name handler, with avatar
 * event names. An optional ringtone icon event comes first, then navigation through
 * DrawPresenter.onAuthorClick, then an avatar click event. That event carries category, enter-from
 * and list-entrance values taken from the presenter's source type and page index. Logging reads
 * presenter.currentItem, while navigation uses the data bound when the listener was created.
 */
package feed.draw.item;

import android.util.Log;
import android.view.View;

import java.util.HashMap;
import java.util.Map;

import app.home.ui.GridWidgetListener;
import app.helper.AppHelper;
import feed.draw.data.DrawItemData;
import feed.draw.event.EventRecorder;

public class AvatarClickListener implements View.OnClickListener {
    
    public final DrawPresenter presenter;
    public final DrawItemData data;

    public AvatarClickListener(DrawPresenter presenter, DrawItemData data) {
        this.presenter = presenter;
        this.data = data;
    }
    
    @Override
    public void onClick(View v) {
        // The ringtone event is sent only in ringtone mode and only when there is a current item;
        // otherwise this step is skipped.
        if (presenter.isRingtoneMode()) {
            DrawLogHelper logHelper = presenter.logHelper;
            DrawItemData item = presenter.currentItem;
            if (item != null) {
                EventRecorder event = new EventRecorder(logHelper.tag, "ringtone_icon_click");
                event.put("group_id", item.groupId);
                event.put("item_id", item.itemId);
                event.put("group_source", item.groupSource);
                event.send();
            }
        }
        
        DrawPresenter.onAuthorClick(presenter, v, data);
        
        // All three presenter values must be non-null. The cast throws ClassCastException if the
        // host listener is not a GridWidgetListener.
        if (presenter.drawParams != null && presenter.drawParams.mListener != null && presenter.currentItem != null) {
            Map<String, Object> event = new HashMap<>();
            event.put("group_id", presenter.currentItem.groupId);
            event.put("category_name", presenter.logHelper.getCategoryName(presenter.sourceType, presenter.pageIndex));
            GridWidgetListener listener = (GridWidgetListener) presenter.drawParams.mListener;
            Log.i("sample_dev", "onDPClickAvatar");
        }
        
        DrawLogHelper logHelper = presenter.logHelper;
        DrawItemData item = presenter.currentItem;
        int sourceType = presenter.sourceType;
        int pageIndex = presenter.pageIndex;
        // With no current item, neither field derivation nor the avatar event happens, though
        // navigation has already run.
        if (item != null) {
            String categoryName = logHelper.getCategoryName(sourceType, pageIndex);
            String enterFrom = logHelper.getEnterFrom(sourceType, pageIndex);
            String listEntrance = logHelper.getListEntrance(sourceType, pageIndex);
            EventRecorder event = new EventRecorder(logHelper.tag, "rt_click_avatar");
            event.put("group_id", item.groupId);
            event.put("item_id", item.itemId);
            event.put("group_source", item.groupSource);
            event.put("enter_from", enterFrom);
            event.put("category_name", categoryName);
            AppHelper.putAndSend(event, "position", "detail", "list_entrance", listEntrance);
        }
    }
}
