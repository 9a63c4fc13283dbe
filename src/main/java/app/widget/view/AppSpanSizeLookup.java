/*
 * Gives grid spans for ViewWidgetA's appChoiceList: type 2 entries get 4 spans, meant as a full
 * row, and all others get 1.
 */
package app.widget.view;

import androidx.recyclerview.widget.GridLayoutManager;

import com.jalmelio.widget.view.ViewWidgetA;

public class AppSpanSizeLookup extends GridLayoutManager.SpanSizeLookup {
    public final ViewWidgetA widget;

    public AppSpanSizeLookup(ViewWidgetA widget) {
        this.widget = widget;
    }

    @Override
    public int getSpanSize(int position) {
        if (widget.appChoiceList != null) {
            // 类型 2 的条目占满一整行
            if (widget.appChoiceList.get(position).getType() == 2) {
                return 4;
            } else {
                return 1;
            }
        }
        // Before appChoiceList is set, every position gets one span.
        return 1;
    }
}
