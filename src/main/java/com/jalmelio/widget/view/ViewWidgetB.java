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
import c.c.a.h_2;

import com.jalmelio.widget.combined.entity.btype.CfgWidgetB;

import java.util.Calendar;

/**
 * Widget "B" view. The one-argument constructor inflates widget_b into this view and binds its
 * children into the public arrays and fields, which callers then use by index.
 */
public class ViewWidgetB extends ViewWidgetLinearLayout{
    public int selectedIndex;
    public TextView[] appTexts;
    public ImageView[] appIcons;
    public String[] titles = null;
    public String[] subtitles = null;
    /**
     * These are parallel to appIcons and appTexts: there are three icon ids but only two text ids,
     * so appTexts[0] is tv_app02.
     */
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
        appTextIds=new int[]{
                ViewIds.tv_app02,ViewIds.tv_app03};
        // View arrays are sized from their id arrays, so the binding loops below stay in range.
        appIcons=new ImageView[appIconIds.length];
        appTexts=new TextView[appTextIds.length];

        batteryIconIds=new int[]{ViewIds.iv_battery01,ViewIds.iv_battery02,ViewIds.iv_battery03};
        batteryIcons=new ImageView[batteryIconIds.length];
        // Starts at -1, which is outside every array index.
        selectedIndex=-1;
        //内容
        this.context=context;
        // With this as root, the layout is attached to this view and inflate returns this view, so
        // findViewById searches the inflated children.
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
        // The picker builder below reads countdownView.context, so it must be filled before the
        // builder is created.
        if (countdownView.context==null){
            countdownView.context=this.context;
        }
        // countdownView is its own click listener.
        countdownView.findViewById(ViewIds.ll_countdown).setOnClickListener(countdownView);
        countdownView.countdownLayout=countdownView.findViewById(ViewIds.rl_countdown_2);
        countdownView.countdownUnitIcon=countdownView.findViewById(ViewIds.iv_countdown_unit);
        countdownView.countdownEdit=countdownView.findViewById(ViewIds.tv_countdown01);
        countdownView.countdownText=countdownView.findViewById(ViewIds.tv_countdown02);
        // countdownIcons must be at least as long as countdownIconIds.
        for (int i=0;i<countdownView.countdownIconIds.length;i++){
            countdownView.countdownIcons[i]=countdownView.findViewById(countdownView.countdownIconIds[i]);
        }
        // date picker showing year, month and day
        Calendar calendar=Calendar.getInstance();
        h_2.a_2 builder=new h_2.a_2(countdownView.context,new PickerDateListenerB(countdownView));
        builder.e=new boolean[]{true,true,true,false,false,false};
        builder.I="\u5e74";
        builder.J="\u6708";
        builder.K="\u65e5";
        builder.L="\u65f6";
        builder.M="";
        builder.N="";
        builder.y=true;
        builder.D=-12303292;
        builder.q=21;
        builder.r=calendar;
        builder.A=null;
        builder.D=0;
        countdownView.timePicker=new h_2(builder);

        //时间
        timeView=view.findViewById(ViewIds.rl_time);
        for (int i=0;i<timeView.timeIconIds.length;i++){
            timeView.timeIcons[i]=timeView.findViewById(timeView.timeIconIds[i]);
        }
        for (int i=0;i<timeView.dateIconIds.length;i++){
            timeView.dateIcons[i]=timeView.findViewById(timeView.dateIconIds[i]);
        }
        // This is the same id as timeView itself, and findViewById checks the view itself first,
        // so timeLayout ends up as timeView.
        timeView.timeLayout=timeView.findViewById(ViewIds.rl_time);
        timeView.timeColonIcon=timeView.findViewById(ViewIds.iv_colon_time);
        timeView.dateColonIcon=timeView.findViewById(ViewIds.iv_colon_data);
        timeView.dateColonIcon2=timeView.findViewById(ViewIds.iv_colon_data_2);
        timeView.weekIcon=timeView.findViewById(ViewIds.iv_week);
    }

    /**
     * Delegates to the countdown view, so this needs the one-argument constructor to have bound
     * it.
     */
    public String getTitle(){
        return countdownView.getTitle();
    }

    public void setControl(WidgetController control){
        this.control=control;
    }

    /**
     * Unlike the one-argument constructor, this one does not inflate or bind anything. The arrays
     * are sized but hold nulls, and countdownView, timeView and context stay null.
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
