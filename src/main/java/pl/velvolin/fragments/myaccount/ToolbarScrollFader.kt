/*
 * Fades a toolbar from transparent to the theme's primary colour as a ScrollView scrolls, and
 * recolours its navigation icon, menu items and TextView children to match. The caller passes each
 * scrollY to onScrolled, which turns it into a 0–1 progress over scrollRange and hands it to
 * applyScrollProgress. setPinned forces full progress on later onScrolled calls. The range and the
 * primary colour are fixed at construction, and every tint comes from getTintColor, whose result
 * depends on lightTheme.
 */
package pl.velvolin.fragments.myaccount

import android.content.Context
import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.text.SpannableStringBuilder
import android.text.SpannedString
import android.text.style.ForegroundColorSpan
import android.util.TypedValue
import android.view.Menu
import android.widget.ImageView
import android.widget.ScrollView
import android.widget.TextView

import androidx.appcompat.widget.Toolbar
import androidx.core.view.children
import androidx.core.view.iterator

import resources.DimenRes
import theme.DarkModeChecker

internal class ToolbarScrollFader(
    private val scrollView: ScrollView,
    private val toolbar: Toolbar,
    context: Context,
) {
    private val lightTheme = DarkModeChecker().isDarkMode(context)
    private val primaryColor: Int
    private val scrollRange: Int
    private var pinned = false

    private fun clampedRatio(range: Int, position: Int): Float {
        // Clamps position into 0..range. For example, with range 200, position 50 gives 0.25 and
        // position 300 gives 1.0. A zero range yields NaN (0f / 0), which withAlpha then treats as
        // transparent.
        val clamped = minOf(maxOf(position, 0), range)
        return clamped.toFloat() / range
    }

    val scrollProgress: Float
        get() = clampedRatio(scrollRange, scrollView.scrollY)

    // Grey level that goes from white towards black as the progress grows; stays white when lightTheme is set.
    private fun getTintColor(idleStrength: Float): Int {
        val strength = 1.0f - if (lightTheme) 0.0f else idleStrength
        return Color.HSVToColor(floatArrayOf(0f, 0f, strength))
    }

    init {
        val fallbackHeight = context.resources.getDimensionPixelSize(DimenRes.ad_details_gallery_item_height)
        val typedValue = TypedValue()
        toolbar.context.theme.resolveAttribute(androidx.appcompat.R.attr.colorPrimary, typedValue, true)
        // resolveAttribute is called with resolveRefs true, so data holds the colour value itself
        // rather than a resource reference.
        primaryColor = typedValue.data
        // The scroll range is the gallery item height minus the toolbar height. toolbar.height is
        // read only once, so later toolbar resizes do not change the range.
        scrollRange = fallbackHeight - toolbar.height
    }

    fun onScrolled(scrollY: Int) {
        // When pinned, the toolbar gets full opacity and full tint no matter what scrollY is.
        val effectiveProgress = if (pinned) 1.0f else clampedRatio(scrollRange, scrollY)
        applyScrollProgress(effectiveProgress)
    }

    /**
     * The pinned flag is not checked here, so a direct call applies exactly the progress it is
     * given.
     */
    fun applyScrollProgress(idleProgress: Float) {
        toolbar.setToolbarColor(primaryColor, idleProgress)
        val tint = getTintColor(idleProgress)
        toolbar.navigationIcon?.setColorFilter(PorterDuffColorFilter(tint, PorterDuff.Mode.SRC_IN))
        tintMenu(toolbar.menu, idleProgress)
        toolbar.children.forEach { view ->
            (view as? TextView)?.let { it.setTextColor(tint) }
        }
    }

    /**
     * This does not repaint the toolbar; the new state shows on the next onScrolled call.
     */
    fun setPinned(pinned: Boolean) {
        this.pinned = pinned
    }

    fun tintMenu(menu: Menu, progress: Float) {
        val tint = getTintColor(progress)
        val colorFilter = PorterDuffColorFilter(tint, PorterDuff.Mode.SRC_IN)
        menu.iterator().forEach { menuItem ->
            val titleText = menuItem.title?.takeIf { it.isNotEmpty() }
            val coloredTitle = titleText?.let {
                SpannableStringBuilder().apply {
                    val span = ForegroundColorSpan(tint)
                    val index = length
                    append(it.toString())
                    setSpan(span, index, length, SpannableStringBuilder.SPAN_INCLUSIVE_EXCLUSIVE)
                }.let { SpannedString(it) }
            }
            menuItem.title = coloredTitle
            // SRC_IN keeps each icon's shape but replaces its colours with the tint.
            menuItem.icon?.colorFilter = colorFilter
            (menuItem.actionView as? ImageView)?.colorFilter = colorFilter
        }
    }
}
