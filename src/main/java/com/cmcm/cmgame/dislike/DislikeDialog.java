package com.cmcm.cmgame.dislike;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bytedance.sdk.openadsdk.FilterWord;

import java.util.List;

/**
 * Lists an ad's dislike reasons; picking one tells onDislikeListener and closes the dialog.
 */
public class DislikeDialog extends Dialog {
    public OnDislikeListener onDislikeListener;

    public DislikeDialog(Context context, List<FilterWord> words) {
        super(context);
        LinearLayout list = new LinearLayout(context);
        list.setOrientation(LinearLayout.VERTICAL);
        if (words != null) {
            for (final FilterWord word : words) {
                TextView item = new TextView(context);
                item.setText(word.getName());
                item.setPadding(40, 30, 40, 30);
                item.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (onDislikeListener != null) onDislikeListener.onDislike(word);
                        dismiss();
                    }
                });
                list.addView(item);
            }
        }
        setContentView(list);
    }

    public interface OnDislikeListener {
        void onDislike(FilterWord filterWord);
    }
}
