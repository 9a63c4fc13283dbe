/*
 * Copies the current item's text to the clipboard when the copy action is chosen, then shows a
 * success toast. Empty or null text does nothing beyond the base action.
 */
package feed.draw.item;

import android.text.TextUtils;

import com.bytedance.sdk.dp.R;

import feed.base.action.BaseTextAction;
import feed.draw.util.AppContextHolder;
import feed.draw.util.ClipboardHelper;
import feed.draw.util.ToastUtils2;

public class CopyTextAction extends BaseTextAction {

    public final DrawPresenter presenter;
    
    public CopyTextAction(DrawPresenter presenter) {
        this.presenter = presenter;
    }
    
    @Override
    public void onCopyClicked() {
        super.onCopyClicked();
        // presenter.currentItem must be non-null here, because its text is read without a check.
        String content = presenter.currentItem.text;
        if (TextUtils.isEmpty(content)) {
            return;
        }
        ClipboardHelper.copy(AppContextHolder.context, content);
        ToastUtils2.show(AppContextHolder.context, AppContextHolder.context.getResources().getString(R.string.ttdp_str_copy_success));
    }
}
