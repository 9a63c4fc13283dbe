package com.jalmelio.mxwallpaper.feature.home.indicator;

import android.content.Context;
import android.graphics.Typeface;

import com.jalmelio.mxwallpaper.R;

import net.lucode.hackware.magicindicator.buildins.ArgbEvaluatorHolder;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView;

/**
 * Tab title that blends its color and scales between minScale and 1 as the pager scrolls.
 */
public class ScaleTransitionPagerTitleView extends ColorTransitionPagerTitleView {

    public float minScale = 0.85f;

    public ScaleTransitionPagerTitleView(Context context) {
        super(context);
    }

    // 进入
    @Override
    public void onEnter(int index, int totalCount, float enterPercent, boolean leftToRight) {  // 实现颜色渐变
        setTextColor(ArgbEvaluatorHolder.eval(enterPercent, mNormalColor, mSelectedColor));
        // Grows from minScale to 1 as enterPercent goes from 0 to 1. For example, 0.5 gives 0.85 +
        // 0.15 × 0.5 = 0.925.
        setScaleX(minScale + (1.0f - minScale) * enterPercent);
        setScaleY(minScale + (1.0f - minScale) * enterPercent);
        setTypeface(Typeface.DEFAULT_BOLD);
    }

    // 离开
    @Override
    public void onLeave(int index, int totalCount, float leavePercent, boolean leftToRight) {  // 实现颜色渐变
        setTextColor(ArgbEvaluatorHolder.eval(leavePercent, mSelectedColor, mNormalColor));
        // Mirrors onEnter. A leavePercent of 0.5 gives 0.925, and 1 reaches minScale.
        setScaleX((minScale - 1.0f) * leavePercent + 1.0f);
        setScaleY((minScale - 1.0f) * leavePercent + 1.0f);
        setTypeface(Typeface.DEFAULT);
    }

    public float getMinScale() {
        return minScale;
    }

    /**
     * A new value only shows at the next onEnter or onLeave call.
     */
    public void setMinScale(float minScale) {
        this.minScale = minScale;
    }

    @Override
    public void onSelected(int index, int totalCount) {
        setBackgroundColor(getResources().getColor(R.color.li_bottom_color));
    }

    @Override
    public void onDeselected(int index, int totalCount) {
        setBackground(getResources().getDrawable(R.drawable.teadbg));
    }
}
