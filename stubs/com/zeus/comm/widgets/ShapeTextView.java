// Stand-in for the zeus widgets library's shaped text view (com.zeus.comm.widgets.ShapeTextView): a plain
// TextView (its background comes from the layout).
package com.zeus.comm.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

public class ShapeTextView extends TextView {
    public ShapeTextView(Context context) {
        super(context);
    }

    public ShapeTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ShapeTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
