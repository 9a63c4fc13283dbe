/*
 * Builds a widget view from the widget_b layout and wires its child views into arrays and into two
 * composite children, a countdown picker and a time display. The context-only constructor does all
 * the inflating and lookup, then sets up a TimePickerView for the countdown child; the
 * attribute-set constructor only sizes the arrays. Callers reach the children through public
 * fields, getTitle asks the countdown child, and setControl stores a WidgetController on the
 * inherited field.
 */
package com.jalmelio.widget.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import app.drawable.EditorLayouts;
import app.drawable.ViewIds;
import app.widget.view.PickerDateListenerB;
import app.widget.view.WidgetController;
import com.bigkoo.pickerview.TimePickerView;

import com.jalmelio.widget.combined.entity.btype.CfgWidgetB;

import java.util.Calendar;

public class ViewWidgetB extends ViewWidgetLinearLayout{
    public int selectedIndex;
    public TextView[] appTexts;
    public ImageView[] appIcons;
    public String[] titles = null;
    public String[] subtitles = null;
    public int[] appIconIds ,appTextIds;
    public ImageView[] batteryIcons;
    public int[] batteryIconIds;
    public ViewTime timeView;
    public ViewTimePicker countdownView; //倒计时

    public ImageView batteryUnitIcon;

    public CfgWidgetB cfgWidget;

    public ViewWidgetB(Context context) {
        super(context);
        appIconIds=new int[]{
                ViewIds.iv_app01,ViewIds.iv_app02,ViewIds.iv_app03};
        // There are only two text ids for three icon ids, so appTexts[0] holds tv_app02 and index
        // i here does not match index i in appIcons.
        appTextIds=new int[]{
                ViewIds.tv_app02,ViewIds.tv_app03};
        appIcons=new ImageView[appIconIds.length];
        appTexts=new TextView[appTextIds.length];

        batteryIconIds=new int[]{ViewIds.iv_battery01,ViewIds.iv_battery02,ViewIds.iv_battery03};
        batteryIcons=new ImageView[batteryIconIds.length];
        // -1 lies outside every array index used here.
        selectedIndex=-1;
        //内容
        this.context=context;
        View view= LayoutInflater.from(context).inflate(EditorLayouts.widget_b,this);

        //app icons
        for (int i=0;i<appIconIds.length;i++){
            appIcons[i]=view.findViewById(appIconIds[i]);
        }
        //app title
        for (int i=0;i<appTextIds.length;i++){
            appTexts[i]=view.findViewById(appTextIds[i]);
        }

        //battery icon
        for (int i=0;i<batteryIcons.length;i++){
            batteryIcons[i]=view.findViewById(batteryIconIds[i]);
        }

        //电池单位图片
        batteryUnitIcon=view.findViewById(ViewIds.iv_battery_unit);

        //倒计时
        countdownView=view.findViewById(ViewIds.rl_countdown);
        // The picker builder below is given countdownView.context, so it is filled in from this
        // view when the child has none.
        if (countdownView.context==null){
            countdownView.context=this.context;
        }
        // countdownView is itself the click listener for its ll_countdown row.
        countdownView.findViewById(ViewIds.ll_countdown).setOnClickListener(countdownView);
        countdownView.rootLayout=countdownView.findViewById(ViewIds.rl_countdown_2);
        countdownView.dayIcon=countdownView.findViewById(ViewIds.iv_countdown_unit);
        countdownView.titleInput=countdownView.findViewById(ViewIds.tv_countdown01);
        countdownView.dayText=countdownView.findViewById(ViewIds.tv_countdown02);
        // digitViews must be at least as long as countdownIds.
        for (int i=0;i<countdownView.countdownIds.length;i++){
            countdownView.digitViews[i]=countdownView.findViewById(countdownView.countdownIds[i]);
        }
        // date picker showing year, month and day
        Calendar calendar=Calendar.getInstance();
        // The date listener is handed the countdown view; the picker is built once here and kept
        // on countdownView.timePicker.
        TimePickerView.Builder builder=new TimePickerView.Builder(countdownView.context,new PickerDateListenerB(countdownView));
        builder.type=new boolean[]{true,true,true,false,false,false};
        builder.label_year="\u5e74";
        builder.label_month="\u6708";
        builder.label_day="\u65e5";
        builder.label_hours="\u65f6";
        builder.label_mins="";
        builder.label_seconds="";
        // cyclic makes the wheels wrap around at their ends.
        builder.cyclic=true;
        builder.dividerColor=-12303292;
        builder.Size_Content=21;
        // The picker opens on the date and time at which this constructor ran.
        builder.date=calendar;
        builder.startDate=null;
        builder.dividerColor=0;
        countdownView.timePicker=new TimePickerView(builder);

        //时间
        timeView=view.findViewById(ViewIds.rl_time);
        // timeDigits and dateDigits must be at least as long as hourMinuteIds and dateIds, or
        // these loops throw.
        for (int i=0;i<timeView.hourMinuteIds.length;i++){
            timeView.timeDigits[i]=timeView.findViewById(timeView.hourMinuteIds[i]);
        }
        for (int i=0;i<timeView.dateIds.length;i++){
            timeView.dateDigits[i]=timeView.findViewById(timeView.dateIds[i]);
        }
        // This is the same id as timeView itself, and findViewById checks the view itself first,
        // so rootLayout ends up as timeView.
        timeView.rootLayout=timeView.findViewById(ViewIds.rl_time);
        timeView.timeDot=timeView.findViewById(ViewIds.iv_colon_time);
        timeView.dateDot1=timeView.findViewById(ViewIds.iv_colon_data);
        timeView.dateDot2=timeView.findViewById(ViewIds.iv_colon_data_2);
        timeView.weekImage=timeView.findViewById(ViewIds.iv_week);
    }

    /**
     * Needs countdownView, which only the context-only constructor sets; on a view built with
     * attributes this throws NullPointerException.
     */
    public String getTitle(){
        return countdownView.getTitle();
    }

    public void setControl(WidgetController control){
        this.control=control;
    }

    /**
     * Only sizes the arrays and sets selectedIndex; nothing is inflated, so every slot in
     * appIcons, appTexts and batteryIcons stays null, as do countdownView and timeView, and the
     * inherited context field is not set.
     */
    public ViewWidgetB(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        appIconIds=new int[]{
                ViewIds.iv_app01,ViewIds.iv_app02,ViewIds.iv_app03};
        appTextIds=new int[]{
                ViewIds.tv_app02,ViewIds.tv_app03};
        appIcons=new ImageView[appIconIds.length];
        appTexts=new TextView[appTextIds.length];
        batteryIconIds=new int[]{ViewIds.iv_battery01,ViewIds.iv_battery02,ViewIds.iv_battery03};
        batteryIcons=new ImageView[batteryIconIds.length];
        selectedIndex=-1;
    }
}
