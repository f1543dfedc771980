// Stand-in for MagicIndicator (net.lucode.hackware.magicindicator.buildins.commonnavigator.model
// .PositionData, a title's bounds), which is not served here: the title view's bounds and those of its text.
package net.lucode.hackware.magicindicator.buildins.commonnavigator.model;

public class PositionData {
    public int mLeft, mTop, mRight, mBottom;
    public int mContentLeft, mContentTop, mContentRight, mContentBottom;
}
