// Stands in for MagicIndicator's ...commonnavigator.CommonNavigator (not served): lays out the
// adapter's titles in a row (sharing the width by weight in adjust mode, else scrolling sideways)
// with the indicator over them, and tells titles and indicator how the pager moves.
package net.lucode.hackware.magicindicator.buildins.commonnavigator;

import android.content.Context;
import android.util.SparseBooleanArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import net.lucode.hackware.magicindicator.abs.IPagerNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.model.PositionData;

import java.util.ArrayList;
import java.util.List;

public class CommonNavigator extends FrameLayout implements IPagerNavigator {
    public CommonNavigatorAdapter mAdapter;
    public boolean mAdjustMode;
    public HorizontalScrollView mScrollView;
    public LinearLayout mTitleContainer;
    public IPagerIndicator mIndicator;
    public List<PositionData> mPositionDataList = new ArrayList<>();
    public SparseBooleanArray mDeselected = new SparseBooleanArray();
    public int mCurrentIndex;
    public int mScrollState = ViewPager.SCROLL_STATE_IDLE;
    public float mLastOffsetSum;

    public CommonNavigator(Context context) {
        super(context);
    }

    public void setAdjustMode(boolean adjustMode) {
        mAdjustMode = adjustMode;
    }

    public void setAdapter(CommonNavigatorAdapter adapter) {
        mAdapter = adapter;
        if (mTitleContainer != null) init();
    }

    @Override
    public void onAttachToMagicIndicator() {
        init();
    }

    public void init() {
        removeAllViews();
        mScrollView = null;
        mDeselected.clear();
        Context context = getContext();
        FrameLayout content = new FrameLayout(context);
        mTitleContainer = new LinearLayout(context);
        content.addView(mTitleContainer, new LayoutParams(mAdjustMode ? LayoutParams.MATCH_PARENT : LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
        int count = mAdapter == null ? 0 : mAdapter.getCount();
        for (int i = 0; i < count; i++) {
            IPagerTitleView title = mAdapter.getTitleView(context, i);
            if (title instanceof View) {
                LinearLayout.LayoutParams lp = mAdjustMode
                        ? new LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT, mAdapter.getTitleWeight(context, i))
                        : new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
                mTitleContainer.addView((View) title, lp);
            }
        }
        mIndicator = mAdapter == null ? null : mAdapter.getIndicator(context);
        if (mIndicator instanceof View) {
            content.addView((View) mIndicator, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }
        if (mAdjustMode) {
            addView(content, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        } else {
            mScrollView = new HorizontalScrollView(context);
            mScrollView.setHorizontalScrollBarEnabled(false);
            mScrollView.addView(content, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
            addView(mScrollView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        if (mTitleContainer == null) return;
        mPositionDataList.clear();
        for (int i = 0; i < mTitleContainer.getChildCount(); i++) {
            View v = mTitleContainer.getChildAt(i);
            PositionData data = new PositionData();
            data.mLeft = v.getLeft();
            data.mRight = v.getRight();
            int contentWidth = v instanceof TextView
                    ? (int) ((TextView) v).getPaint().measureText(((TextView) v).getText().toString()) : v.getWidth();
            data.mContentLeft = data.horizontalCenter() - contentWidth / 2;
            data.mContentRight = data.mContentLeft + contentWidth;
            mPositionDataList.add(data);
        }
        if (mIndicator != null) mIndicator.onPositionDataProvide(mPositionDataList);
        if (mScrollState == ViewPager.SCROLL_STATE_IDLE) {
            onPageSelected(mCurrentIndex);
            onPageScrolled(mCurrentIndex, 0, 0);
        }
    }

    public IPagerTitleView title(int index) {
        return (IPagerTitleView) mTitleContainer.getChildAt(index);
    }

    /** The title being left gets onLeave and the one being reached onEnter, each with how far the move has got. */
    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        if (mIndicator != null) mIndicator.onPageScrolled(position, positionOffset, positionOffsetPixels);
        if (mTitleContainer == null) return;
        int count = mTitleContainer.getChildCount();
        float sum = position + positionOffset;
        boolean leftToRight = sum >= mLastOffsetSum;
        mLastOffsetSum = sum;
        for (int i = 0; i < count; i++) {
            if (positionOffset == 0 && i == position) {
                title(i).onEnter(i, count, 1f, leftToRight);
            } else if (positionOffset != 0 && i == position) {
                if (leftToRight) title(i).onLeave(i, count, positionOffset, true);
                else title(i).onEnter(i, count, 1 - positionOffset, false);
            } else if (positionOffset != 0 && i == position + 1) {
                if (leftToRight) title(i).onEnter(i, count, positionOffset, true);
                else title(i).onLeave(i, count, 1 - positionOffset, false);
            } else {
                title(i).onLeave(i, count, 1f, leftToRight);
            }
        }
        // Outside adjust mode, the row scrolls to keep the title under way centred.
        if (mScrollView != null && !mPositionDataList.isEmpty() && position < mPositionDataList.size()) {
            int last = mPositionDataList.size() - 1;
            float from = mPositionDataList.get(Math.min(last, position)).horizontalCenter() - getWidth() / 2f;
            float to = mPositionDataList.get(Math.min(last, position + 1)).horizontalCenter() - getWidth() / 2f;
            mScrollView.scrollTo((int) (from + (to - from) * positionOffset), 0);
        }
    }

    @Override
    public void onPageSelected(int position) {
        mCurrentIndex = position;
        if (mIndicator != null) mIndicator.onPageSelected(position);
        if (mTitleContainer == null) return;
        int count = mTitleContainer.getChildCount();
        for (int i = 0; i < count; i++) {
            if (i == position) {
                title(i).onSelected(i, count);
                mDeselected.put(i, false);
            } else if (!mDeselected.get(i)) {
                title(i).onDeselected(i, count);
                mDeselected.put(i, true);
            }
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        mScrollState = state;
        if (mIndicator != null) mIndicator.onPageScrollStateChanged(state);
    }
}
