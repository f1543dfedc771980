// Stand-in for drake BRV (com.drake.brv.DefaultDecoration, the configurable list divider), which is not
// served here: an ItemDecoration that leaves a gap of the divider size between items (rows, columns or both
// in a grid, keeping grid cells equally wide), optionally at the start/end edges, and paints the drawable
// set with setDrawable into those gaps.
package com.drake.brv

import android.content.Context
import android.graphics.Canvas
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.view.View
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.drake.brv.annotaion.DividerOrientation
import kotlin.math.roundToInt

class DefaultDecoration(private val context: Context) : RecyclerView.ItemDecoration() {

    var orientation: DividerOrientation = DividerOrientation.HORIZONTAL

    /** Also leave a divider before the first row/column (and at the leading edge of a grid). */
    var startVisible: Boolean = false

    /** Also leave a divider after the last row/column (and at the trailing edge of a grid). */
    var endVisible: Boolean = false

    private var size: Int? = null
    private var drawable: Drawable? = null

    /** Divider thickness in px, or in dp when [dp] is true. Without a drawable the gap stays empty. */
    fun setDivider(width: Int = 1, dp: Boolean = false) {
        size = if (dp) (width * context.resources.displayMetrics.density).roundToInt() else width
    }

    /** Paints this drawable in the gaps; unless setDivider gave a size, its intrinsic size is the thickness. */
    fun setDrawable(@DrawableRes drawable: Int) {
        this.drawable = ContextCompat.getDrawable(context, drawable)
    }

    private fun dividerSize(): Int {
        size?.let { return it }
        val d = drawable ?: return 1
        val intrinsic = when (orientation) {
            DividerOrientation.HORIZONTAL -> d.intrinsicHeight
            DividerOrientation.VERTICAL -> d.intrinsicWidth
            DividerOrientation.GRID -> maxOf(d.intrinsicHeight, d.intrinsicWidth)
        }
        return if (intrinsic > 0) intrinsic else 1
    }

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        if (position == RecyclerView.NO_POSITION) return
        val count = parent.adapter?.itemCount ?: 0
        val lm = parent.layoutManager
        val vertical = (lm as? LinearLayoutManager)?.orientation != RecyclerView.HORIZONTAL
        val s = dividerSize()
        when (orientation) {
            DividerOrientation.HORIZONTAL -> {
                if (position == 0 && startVisible) outRect.top = s
                if (position < count - 1 || endVisible) outRect.bottom = s
            }
            DividerOrientation.VERTICAL -> {
                if (position == 0 && startVisible) outRect.left = s
                if (position < count - 1 || endVisible) outRect.right = s
            }
            DividerOrientation.GRID -> {
                var spanCount = 1
                var spanIndex = 0
                var spanSize = 1
                var row = position
                var lastRow = count - 1
                if (lm is GridLayoutManager) {
                    val lookup = lm.spanSizeLookup
                    spanCount = lm.spanCount
                    spanIndex = lookup.getSpanIndex(position, spanCount)
                    spanSize = lookup.getSpanSize(position)
                    row = lookup.getSpanGroupIndex(position, spanCount)
                    lastRow = lookup.getSpanGroupIndex(count - 1, spanCount)
                }
                // Across the rows: each cell gets the same total offset, so all cells keep one width.
                val edgeStart = if (startVisible) s.toFloat() else 0f
                val edgeEnd = if (endVisible) s.toFloat() else 0f
                val total = (edgeStart + edgeEnd + (spanCount - 1) * s) / spanCount
                val before = edgeStart + spanIndex * (s - total)
                val after = total - (edgeStart + (spanIndex + spanSize - 1) * (s - total))
                // Along the list: a divider between rows, at the ends only when asked for.
                val top = if (row == 0) (if (startVisible) s else 0) else 0
                val bottom = if (row < lastRow || endVisible) s else 0
                if (vertical) outRect.set(before.roundToInt(), top, after.roundToInt(), bottom)
                else outRect.set(top, before.roundToInt(), bottom, after.roundToInt())
            }
        }
    }

    override fun onDraw(canvas: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        val d = drawable ?: return
        val lm = parent.layoutManager ?: return
        for (i in 0 until parent.childCount) {
            val child = parent.getChildAt(i)
            val left = child.left + child.translationX.toInt()
            val top = child.top + child.translationY.toInt()
            val right = child.right + child.translationX.toInt()
            val bottom = child.bottom + child.translationY.toInt()
            val outerLeft = left - lm.getLeftDecorationWidth(child)
            val outerTop = top - lm.getTopDecorationHeight(child)
            val outerRight = right + lm.getRightDecorationWidth(child)
            val outerBottom = bottom + lm.getBottomDecorationHeight(child)
            // The gap around the item: the strips between its decorated bounds and its own bounds.
            paint(canvas, d, outerLeft, outerTop, outerRight, top)
            paint(canvas, d, outerLeft, bottom, outerRight, outerBottom)
            paint(canvas, d, outerLeft, top, left, bottom)
            paint(canvas, d, right, top, outerRight, bottom)
        }
    }

    private fun paint(canvas: Canvas, d: Drawable, l: Int, t: Int, r: Int, b: Int) {
        if (r <= l || b <= t) return
        d.setBounds(l, t, r, b)
        d.draw(canvas)
    }
}
