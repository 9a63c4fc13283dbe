/*
 * A countdown editor layout. A click on the view with id ll_countdown opens timePicker, and
 * setInfos copies the typed title, startTime and flag into a CountdownNode. Five digit image views
 * line up by index with countdownIds.
 */
package com.jalmelio.widget.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bigkoo.pickerview.TimePickerView;
import app.drawable.ViewIds;

import com.jalmelio.widget.combined.entity.CountdownNode;
import com.jalmelio.widget.combined.entity.NodeEntity;

public class ViewTimePicker extends RelativeLayout implements View.OnClickListener {

    public RelativeLayout rootLayout;//总布局

    public Context context;
    public EditText titleInput;
    public ImageView dayIcon;//表上的icon图标
    public TimePickerView timePicker;//点击倒计时区域时回调
    public TextView dayText;
    public int[] countdownIds = {
            ViewIds.iv_countdown01,
            ViewIds.iv_countdown02,
            ViewIds.iv_countdown03,
            ViewIds.iv_countdown04,
            ViewIds.iv_countdown05
    };
    /**
     * Sized from countdownIds, declared earlier so its length is known; entries start null.
     */
    public ImageView[] digitViews = new ImageView[countdownIds.length];

    public String[] numberPaths = null;

    public String title = "";
    public long startTime = 0;
    public boolean flag = true;

    public ViewTimePicker(Context context) {
        super(context);
        // Only this constructor stores context; with the attribute constructor the field stays
        // null.
        this.context = context;
    }

    public ViewTimePicker(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public String getTitle(){
        return title;
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if(id == ViewIds.ll_countdown){
            // timePicker must be set before a click arrives, or this throws NullPointerException.
            timePicker.show();
        }
    }

    public void setInfos(NodeEntity entity){
        if(entity == null){
            return;
        }
        // A non-null entity must be a CountdownNode or this cast throws ClassCastException.
        CountdownNode node = (CountdownNode)entity;
        // titleInput must be set by now; the title field is overwritten here, so getTitle returns
        // the last title saved this way.
        this.title = titleInput.getText().toString();
        node.setTitle(this.title);
        node.setStartTime(this.startTime);
        node.setFlag(this.flag);
    }
}
