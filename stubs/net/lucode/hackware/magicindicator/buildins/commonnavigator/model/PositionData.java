// Stands in for MagicIndicator's ...commonnavigator.model.PositionData (not served): where a title
// and its text lie, in pixels along the navigator.
package net.lucode.hackware.magicindicator.buildins.commonnavigator.model;

public class PositionData {
    public int mLeft;
    public int mRight;
    public int mContentLeft;
    public int mContentRight;

    public int horizontalCenter() {
        return mLeft + (mRight - mLeft) / 2;
    }
}
