/*
 * Handles taps on the author name. In ringtone mode it first logs a ringtone event, then hands
 * navigation to DrawPresenter.onAuthorClick, then logs an avatar-id click event. That event's
 * category, enter-from and list-entrance values come from the presenter's source type and page
 * index. Both log events need presenter.currentItem to be non-null; the bound data is used only
 * for the navigation call.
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

public class AuthorNameClickListener implements View.OnClickListener {
    
    public final DrawPresenter presenter;
    public final DrawItemData data;
    
    public AuthorNameClickListener(DrawPresenter presenter, DrawItemData data) {
        this.presenter = presenter;
        this.data = data;
    }
    
    @Override
    public void onClick(View v) {
        // The ringtone event reads presenter.currentItem, not the bound data, so the logged ids
        // are those of whatever item is current.
        if (presenter.isRingtoneMode()) {
            DrawLogHelper logHelper = presenter.logHelper;
            DrawItemData item = presenter.currentItem;
            if (item != null) {
                EventRecorder event = new EventRecorder(logHelper.tag, "ringtonge_username_click");
                event.put("group_id", item.groupId);
                event.put("item_id", item.itemId);
                event.put("group_source", item.groupSource);
                event.send();
            }
        }
        
        DrawPresenter.onAuthorClick(presenter, v, data);
        
        // This runs only when draw params, a host listener and a current item are all present. The
        // cast throws ClassCastException if the listener is not a GridWidgetListener.
        if (presenter.drawParams != null && presenter.drawParams.mListener != null && presenter.currentItem != null) {
            Map<String, Object> event = new HashMap<>();
            event.put("group_id", presenter.currentItem.groupId);
            event.put("category_name", presenter.logHelper.getCategoryName(presenter.sourceType, presenter.pageIndex));
            GridWidgetListener listener = (GridWidgetListener) presenter.drawParams.mListener;
            Log.i("sample_dev", "onDPClickAuthorName");
        }
        
        DrawLogHelper logHelper = presenter.logHelper;
        DrawItemData item = presenter.currentItem;
        int sourceType = presenter.sourceType;
        int pageIndex = presenter.pageIndex;
        // The three log fields are derived only when there is a current item, so nothing is
        // computed or sent without one.
        if (item != null) {
            String categoryName = logHelper.getCategoryName(sourceType, pageIndex);
            String enterFrom = logHelper.getEnterFrom(sourceType, pageIndex);
            String listEntrance = logHelper.getListEntrance(sourceType, pageIndex);
            EventRecorder event = new EventRecorder(logHelper.tag, "rt_click_avatar_id");
            event.put("group_id", item.groupId);
            event.put("item_id", item.itemId);
            event.put("group_source", item.groupSource);
            event.put("enter_from", enterFrom);
            event.put("category_name", categoryName);
            AppHelper.putAndSend(event, "position", "detail", "list_entrance", listEntrance);
        }
    }
}
