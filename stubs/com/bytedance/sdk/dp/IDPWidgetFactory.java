// Stand-in for the content SDK's widget factory (com.bytedance.sdk.dp.IDPWidgetFactory): the grid widget.
package com.bytedance.sdk.dp;

public class IDPWidgetFactory {
    public IDPWidget createGrid(DPWidgetGridParams params) {
        final DPGridFragment fragment = new DPGridFragment();
        fragment.params = params;
        return new IDPWidget() {
            @Override
            public DPGridFragment getFragment() {
                return fragment;
            }
        };
    }
}
