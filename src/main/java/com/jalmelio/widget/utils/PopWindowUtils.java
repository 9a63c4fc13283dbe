/*
 * Keeps one shared PopupWindow inside a lazily created singleton. A makePopupWindow overload has
 * to run before showLocationWithAnimation, which reads mPopupWindow; each make call replaces the
 * previous window. Showing the popup dims the host window to alpha 0.1, and dismissing it restores
 * 1.0 and then calls the one stored OnDissmissListener. The context passed in is cast to Activity,
 * so it has to be one.
 */
package com.jalmelio.widget.utils;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;

public class PopWindowUtils {
    public static PopWindowUtils instance;
    public PopupWindow mPopupWindow;

    public interface OnDissmissListener {
        public void dissmiss();
    }

    /**
     * A single listener stored on the singleton, so it is called for whichever popup is dismissed.
     */
    public OnDissmissListener mListener;

    public static PopWindowUtils getInstance() {
        if (instance == null) {
            synchronized (PopWindowUtils.class) {
                if (instance == null) {
                    instance = new PopWindowUtils();
                }
            }
        }

        return instance;
    }



    public void setOnDissmissListener(OnDissmissListener listener) {
        mListener = listener;
    }

    public PopupWindow showLocationWithAnimation(Context context, final View contentView, int offsetX,
                                                 int offsetY, int styleId) {
        mPopupWindow.setAnimationStyle(styleId);
        WindowManager.LayoutParams lp = ((Activity)context).getWindow().getAttributes();
        // Window alpha dims the whole Activity window while the popup is showing.
        lp.alpha = 0.1f;
        ((Activity)context).getWindow().setAttributes(lp);
        // The offsets are passed as dropdown offsets relative to the anchor.
        mPopupWindow.showAsDropDown(contentView, offsetX, offsetY);
        // Set after showing, this replaces any earlier dismiss listener on the same window; it
        // undoes the dimming before notifying mListener.
        mPopupWindow
                .setOnDismissListener(new PopupWindow.OnDismissListener() {

                    @Override
                    public void onDismiss() {
                        WindowManager.LayoutParams lp = ((Activity)context).getWindow().getAttributes();
                        lp.alpha = 1.0f;
                        ((Activity)context).getWindow().setAttributes(lp);
                        if(mListener!=null){
                            mListener.dissmiss();
                        }
                    }
                });
        return mPopupWindow;
    }
    public PopWindowUtils makePopupWindow(Context context, int width, int height, View contentView,int backGroundcolor) {
        mPopupWindow = new PopupWindow(context);
        mPopupWindow.setBackgroundDrawable(new ColorDrawable(backGroundcolor));
        // MATCH_PARENT makes the content fill the fixed width and height given here.
        contentView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        mPopupWindow.setWidth(width);
        mPopupWindow.setHeight(height);
        mPopupWindow.setContentView(contentView);
        mPopupWindow.setFocusable(true);
        mPopupWindow.setTouchable(true);
        // Together with the background drawable, focusable plus outside-touchable lets a tap
        // outside the popup or the back key dismiss it.
        mPopupWindow.setOutsideTouchable(true);
        // Returns the static instance field, not this, so chaining works as expected only on an
        // object obtained from getInstance.
        return instance;
    }

    public PopWindowUtils makePopupWindow(Context context,View anchorView,View contentView,int backGroundcolor){
        DisplayMetrics dm = new DisplayMetrics();
        WindowManager wm = (WindowManager) context
                .getSystemService(Context.WINDOW_SERVICE);
        wm.getDefaultDisplay().getMetrics(dm);
        int height = dm.heightPixels;


        mPopupWindow = new PopupWindow(context);
        mPopupWindow.setBackgroundDrawable(new ColorDrawable(backGroundcolor));
        contentView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        // The width follows the anchor, which is 0 if the anchor has not been laid out yet.
        mPopupWindow.setWidth(anchorView.getWidth());
        // Multiplies before dividing in int math: with a 1920 pixel screen and an anchor bottom of
        // 300, (1620*2)/3 gives 1080. getBottom is relative to the anchor's parent.
        mPopupWindow.setHeight((height - anchorView.getBottom())*2/3);
        mPopupWindow.setContentView(contentView);
        mPopupWindow.setFocusable(true);
        mPopupWindow.setTouchable(true);
        mPopupWindow.setOutsideTouchable(true);

        return instance;
    }

}
