// Stand-in for MagicIndicator (net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators
// .WrapPagerIndicator, a filled pill behind the current title), which is not served here: draws a rounded
// rectangle of fillColor around the current title's text (widened by horizontalPadding), sliding and resizing
// between titles as the pager scrolls.
package net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.View;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.model.PositionData;

import java.util.ArrayList;
import java.util.List;

public class WrapPagerIndicator extends View implements IPagerIndicator {

    private int fillColor;
    private int horizontalPadding;
    private final int verticalPadding;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();
    private List<PositionData> positions = new ArrayList<>();

    public WrapPagerIndicator(Context context) {
        super(context);
        paint.setStyle(Paint.Style.FILL);
        float density = context.getResources().getDisplayMetrics().density;
        horizontalPadding = (int) (10 * density);
        verticalPadding = (int) (6 * density);
    }

    public int getFillColor() {
        return fillColor;
    }

    public void setFillColor(int fillColor) {
        this.fillColor = fillColor;
        invalidate();
    }

    public int getHorizontalPadding() {
        return horizontalPadding;
    }

    public void setHorizontalPadding(int horizontalPadding) {
        this.horizontalPadding = horizontalPadding;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (rect.isEmpty()) return;
        paint.setColor(fillColor);
        // The radius is always half the height, which gives a full pill; the library also lets a
        // radius that has been set replace it.
        float radius = rect.height() / 2f;
        canvas.drawRoundRect(rect, radius, radius, paint);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        if (positions.isEmpty()) return;
        // A position out of range is clamped to the first or last title, so the pill stops at the
        // ends; the library instead imitates a title beyond them.
        PositionData current = positions.get(Math.max(0, Math.min(position, positions.size() - 1)));
        PositionData next = positions.get(Math.max(0, Math.min(position + 1, positions.size() - 1)));
        rect.left = lerp(current.mContentLeft, next.mContentLeft, positionOffset) - horizontalPadding;
        rect.right = lerp(current.mContentRight, next.mContentRight, positionOffset) + horizontalPadding;
        rect.top = lerp(current.mContentTop, next.mContentTop, positionOffset) - verticalPadding;
        rect.bottom = lerp(current.mContentBottom, next.mContentBottom, positionOffset) + verticalPadding;
        invalidate();
    }

    private static float lerp(int from, int to, float fraction) {
        return from + (to - from) * fraction;
    }

    @Override
    public void onPageSelected(int position) {
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public void onPositionDataProvide(List<PositionData> dataList) {
        positions = dataList;
    }
}
