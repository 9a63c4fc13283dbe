// Stands in for MagicIndicator's ...commonnavigator.indicators.LinePagerIndicator (not served): a
// rounded line along the bottom that slides and stretches from the current title to the next one,
// as wide as the title (MODE_MATCH_EDGE), its text (MODE_WRAP_CONTENT) or lineWidth (MODE_EXACTLY).
package net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.View;

import net.lucode.hackware.magicindicator.buildins.ArgbEvaluatorHolder;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.model.PositionData;

import java.util.Arrays;
import java.util.List;

public class LinePagerIndicator extends View implements IPagerIndicator {
    public static final int MODE_MATCH_EDGE = 0;
    public static final int MODE_WRAP_CONTENT = 1;
    public static final int MODE_EXACTLY = 2;

    public int mMode;
    public float mLineHeight;
    public float mLineWidth;
    public float mRoundRadius;
    public List<Integer> mColors;
    public List<PositionData> mPositionDataList;
    public final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final RectF mLineRect = new RectF();

    public LinePagerIndicator(Context context) {
        super(context);
        float density = context.getResources().getDisplayMetrics().density;
        mLineHeight = 3 * density;
        mLineWidth = 10 * density;
    }

    public void setMode(int mode) {
        mMode = mode;
    }

    public void setColors(Integer... colors) {
        mColors = Arrays.asList(colors);
    }

    public void setLineHeight(float lineHeight) {
        mLineHeight = lineHeight;
    }

    public void setRoundRadius(float roundRadius) {
        mRoundRadius = roundRadius;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.drawRoundRect(mLineRect, mRoundRadius, mRoundRadius, mPaint);
    }

    public float left(PositionData d) {
        return mMode == MODE_WRAP_CONTENT ? d.mContentLeft : mMode == MODE_EXACTLY ? d.horizontalCenter() - mLineWidth / 2 : d.mLeft;
    }

    public float right(PositionData d) {
        return mMode == MODE_WRAP_CONTENT ? d.mContentRight : mMode == MODE_EXACTLY ? d.horizontalCenter() + mLineWidth / 2 : d.mRight;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        if (mPositionDataList == null || mPositionDataList.isEmpty()) return;
        if (mColors != null && !mColors.isEmpty()) {
            int from = mColors.get(Math.abs(position) % mColors.size());
            int to = mColors.get(Math.abs(position + 1) % mColors.size());
            mPaint.setColor(ArgbEvaluatorHolder.eval(positionOffset, from, to));
        }
        int last = mPositionDataList.size() - 1;
        PositionData current = mPositionDataList.get(Math.max(0, Math.min(last, position)));
        PositionData next = mPositionDataList.get(Math.max(0, Math.min(last, position + 1)));
        mLineRect.left = left(current) + (left(next) - left(current)) * positionOffset;
        mLineRect.right = right(current) + (right(next) - right(current)) * positionOffset;
        mLineRect.top = getHeight() - mLineHeight;
        mLineRect.bottom = getHeight();
        invalidate();
    }

    @Override
    public void onPageSelected(int position) {
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public void onPositionDataProvide(List<PositionData> dataList) {
        mPositionDataList = dataList;
    }
}
