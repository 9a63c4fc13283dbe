/*
 * Decides whether a view counts as exposed: checkVisibility stores in hiddenRatio the share of the
 * view's measured area outside its global visible rectangle, and evaluateThreshold compares that
 * share with threshold. Results sit in public fields that each call overwrites.
 */
package app.view;

import android.graphics.Rect;
import android.view.View;

public class ViewExposureTracker {

    /**
     * The hidden share must stay strictly below this; useStrictThreshold raises it to 0.5.
     */
    public float threshold = 0.1f;
    public int viewId = 0;
    public float density;
    public int viewWidth;
    public int viewHeight;
    public final int STATE_HIDDEN = 4;
    public final int STATE_PARTIAL = 3;
    public int state = 0;
    public final int STATE_VISIBLE = 0;
    public float hiddenRatio = 0;
    /**
     * Stays -1 until a check runs; set to MAX_SCORE whenever the view is not exposed.
     */
    public int score = -1;
    public static final int MAX_SCORE = 999999;

    public ViewExposureTracker() {
    }

    public boolean checkVisibility(View v) {
        if (null == v) {
            state = STATE_HIDDEN;
            hiddenRatio = 1;
            return evaluateThreshold();
        }

        viewId = v.getId();
        int screenWidth = v.getContext().getResources().getDisplayMetrics().widthPixels;
        int screenHeight = v.getContext().getResources().getDisplayMetrics().heightPixels;
        density = v.getContext().getResources().getDisplayMetrics().density;

        viewWidth = v.getMeasuredWidth();
        viewHeight = v.getMeasuredHeight();

        if (v.getVisibility() != View.VISIBLE) {
            state = STATE_HIDDEN;
            hiddenRatio = 1;
            return evaluateThreshold();
        }

        hiddenRatio = 0;

        boolean hasShowPart;
        boolean isOverScreen = false;
        Rect location = new Rect();
        v.getGlobalVisibleRect(location);

        Rect show = new Rect();

        // A view with zero measured width or height, such as one not yet laid out, falls through
        // and counts as fully hidden.
        if (viewWidth > 0 && viewHeight > 0) {

            int viewPositionY = location.bottom - (location.bottom - location.top) / 2;
            int viewPositionX = location.right - (location.right - location.left) / 2;

            // Distance of the view's center from the bottom-right screen corner
            score = Math.abs(viewPositionX - screenWidth) + Math.abs(viewPositionY - screenHeight);

            hasShowPart = v.getGlobalVisibleRect(show);
            if (show.bottom - show.top >= v.getMeasuredHeight()
                    && show.right - show.left >= v.getMeasuredWidth()) {
                isOverScreen = true;
            }

            if (!hasShowPart || !isOverScreen) {

                state = STATE_PARTIAL;
                if (hasShowPart) {
                    // For a 200x100 view with a 200x50 visible part, hiddenRatio is 1 -
                    // 10000/20000 = 0.5, which fails both the 0.1 and the 0.5 threshold.
                    hiddenRatio = 1 - (float) (show.right - show.left) * (show.bottom - show.top) / (viewWidth * viewHeight);

                } else {
                    state = STATE_HIDDEN;
                    hiddenRatio = 1;

                }

            }
            return evaluateThreshold();
        }

        state = STATE_HIDDEN;
        hiddenRatio = 1;

        return evaluateThreshold();
    }

    // Exposed while the hidden share stays below the threshold; otherwise the score is reset
    public boolean evaluateThreshold() {
        boolean isExposured = hiddenRatio < threshold;
        if(!isExposured){
            score = MAX_SCORE;
        }
        return isExposured;
    }

    public void useStrictThreshold() {
        threshold = 0.5f;
    }

    public void useDefaultThreshold() {
        threshold = 0.1f;
    }

    public int getScore() {
        return score;
    }
}
