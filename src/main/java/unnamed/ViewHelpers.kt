/*
 * Thin helpers that pass work to the blankj, androidx and StateLayout utilities: status and
 * navigation bars, resource colours, dp sizes, the clipboard, time text, delayed main-thread work
 * and retry ids. The file also holds a clickable span, a rounded outline and a fixed-list pager
 * adapter. The objects hold no state of their own, and each typealias is only another name for one
 * of them.
 */
package unnamed

import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.graphics.Outline
import android.text.style.ClickableSpan
import android.view.View
import android.view.ViewOutlineProvider
import androidx.annotation.ColorRes
import androidx.annotation.IdRes
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.blankj.utilcode.util.BarUtils
import com.blankj.utilcode.util.ClipboardUtils as BlankjClipboardUtils
import com.blankj.utilcode.util.SizeUtils
import com.blankj.utilcode.util.ThreadUtils
import com.blankj.utilcode.util.TimeUtils
import com.drake.statelayout.StateConfig

/** Status and navigation bars, through blankj BarUtils. */
object BarUtil {
    fun setStatusBarColor(activity: Activity, color: Int) {
        BarUtils.setStatusBarColor(activity, color)
    }

    fun setStatusBarLightMode(activity: Activity, isLightMode: Boolean) = BarUtils.setStatusBarLightMode(activity, isLightMode)
    fun setNavBarColor(activity: Activity, color: Int) = BarUtils.setNavBarColor(activity, color)
    fun setNavBarLightMode(activity: Activity, isLightMode: Boolean) = BarUtils.setNavBarLightMode(activity, isLightMode)
    fun setNavBarTransparent(activity: Activity) = setNavBarColor(activity, Color.TRANSPARENT)

    /** Gives a placeholder view the status bar's height. */
    fun setHeight(view: View) {
        // Assumes the view already has layout params, as a view inflated into a parent does. The
        // field is changed in place, so requestLayout is what makes the new height take effect.
        view.layoutParams.height = BarUtils.getStatusBarHeight()
        view.requestLayout()
    }

    fun adjustStatusBar(view: View) = setHeight(view)
    fun applyStatusBarPadding(view: View) = setHeight(view)
}

typealias StatusBarUtil = BarUtil
typealias ImmersionUtils = BarUtil

/** Colors from resources, through androidx ContextCompat. */
object ColorHelper {
    fun getColor(context: Context, @ColorRes id: Int): Int = androidx.core.content.ContextCompat.getColor(context, id)
    fun resolveColor(context: Context, @ColorRes id: Int): Int = getColor(context, id)
}

typealias ColorUtil = ColorHelper
typealias ResourceHelper = ColorHelper

fun Context.getColorCompat(@ColorRes id: Int): Int = ColorHelper.getColor(this, id)

/** dp to px, through blankj SizeUtils. */
object DimensionUtils {
    fun dp2px(dp: Float): Int = SizeUtils.dp2px(dp)
    fun dp(dp: Float): Int = dp2px(dp)
}

fun dp(dp: Float): Int = DimensionUtils.dp2px(dp)
/**
 * Converts through the Int result of dp2px, so the Float it returns is always a whole number of
 * pixels.
 */
val Float.dp: Float get() = DimensionUtils.dp2px(this).toFloat()

/** The clipboard, through blankj ClipboardUtils. */
object ClipboardHelper {
    fun copyText(text: CharSequence) = BlankjClipboardUtils.copyText(text)
    fun copy(text: CharSequence) = copyText(text)
    fun getText(): CharSequence = BlankjClipboardUtils.getText()
}

typealias ClipboardUtils = ClipboardHelper

fun putText4Clip(text: CharSequence) = ClipboardHelper.copyText(text)

/** A clickable span that calls [block] with the clicked widget. */
class ClickSpan(private val block: (View) -> Unit) : ClickableSpan() {
    override fun onClick(widget: View) = block(widget)
}

typealias ClickableTextSpan = ClickSpan

/** Rounds the view's outline by [radius] px and gives it [alpha] (0 casts no shadow). */
class RoundOutlineProvider(private val radius: Int, private val alpha: Float) : ViewOutlineProvider() {
    override fun getOutline(view: View, outline: Outline) {
        // Uses the view's current size, so the outline matches the view only once it has been
        // measured and laid out.
        outline.setRoundRect(0, 0, view.width, view.height, radius.toFloat())
        outline.alpha = alpha
    }
}

/** Pages a fixed list of fragments. */
class MainPagerAdapter(
    fragmentManager: FragmentManager,
    private val fragments: List<Fragment>,
    lifecycle: Lifecycle
) : FragmentStateAdapter(fragmentManager, lifecycle) {
    override fun getItemCount(): Int = fragments.size
    /**
     * Hands back the list's own fragment at that position; positions run from 0 to one below
     * getItemCount.
     */
    override fun createFragment(position: Int): Fragment = fragments[position]
}

typealias GuideAdapter = MainPagerAdapter
typealias HistoryPagerAdapter = MainPagerAdapter
typealias TabPagerAdapter = MainPagerAdapter

object TimeFormatter {
    /** A countdown in ms as hours:minutes:seconds; 90061000 gives "25:01:01". */
    fun formatCountdown(millis: Int): String {
        val seconds = millis / 1000
        // Integer division drops leftover milliseconds, and hours are not wrapped at 24. For
        // example, 3725999 gives 3725 seconds, so "01:02:05". The Int input tops out near 596
        // hours.
        return String.format("%02d:%02d:%02d", seconds / 3600, seconds / 60 % 60, seconds % 60)
    }
}

object DateFormatter {
    fun format(millis: Long, pattern: String): String = TimeUtils.millis2String(millis, pattern)
}

object MainThreadHelper {
    /**
     * Runnable(block) adapts the Kotlin lambda to the Runnable that ThreadUtils runs on the main
     * thread after delayMillis.
     */
    fun runDelayed(block: () -> Unit, delayMillis: Long) = ThreadUtils.runOnUiThreadDelayed(Runnable(block), delayMillis)
}

object RetryIds {
    /**
     * Passes a single id to StateConfig's retry ids.
     */
    fun setRetryId(@IdRes id: Int) = StateConfig.setRetryIds(id)
}
