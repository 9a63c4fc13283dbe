// Stand-in for the content SDK's like button (com.bytedance.sdk.dp.core.view.like.DPLikeButton): a
// plain ImageView.
package com.bytedance.sdk.dp.core.view.like;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

public class DPLikeButton extends ImageView {
    public DPLikeButton(Context context) {
        super(context);
    }

    public DPLikeButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
