/*
 * Binding adapters that decorate a RecyclerView. One adds bottom spacing under every row. The
 * others add a one-pixel vertical divider in a given colour, a theme-picked colour, or a colour
 * read from the context. Every call adds a new decoration and leaves earlier ones in place, so
 * binding twice doubles the spacing or dividers.
 */
package app.callback

import android.content.Context
import android.graphics.Rect
import android.graphics.drawable.GradientDrawable
import android.view.View
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.RecyclerView
import extensions.ContextExtensions

/** Spacing between the rows of a list; the candidate profile's lists' row dividers, in the theme's line colour. */
object ChipBindingAdapters {
    @JvmStatic
    fun setGridSpacing(recyclerView: RecyclerView, spacing: Float) {
        // The new decoration is added on top of any the list already has.
        recyclerView.addItemDecoration(object : RecyclerView.ItemDecoration() {
            override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
                // Truncated to whole pixels: 10.7 gives 10. Only the bottom offset is set, so the
                // last row also gets the gap.
                outRect.bottom = spacing.toInt()
            }
        })
    }

    @JvmStatic
    fun setChipColor(recyclerView: RecyclerView, color: Int) {
        // DividerItemDecoration draws at the drawable's intrinsic height, so a 1x1 size makes a
        // one-pixel line.
        val line = GradientDrawable().apply { setColor(color); setSize(1, 1) }
        recyclerView.addItemDecoration(DividerItemDecoration(recyclerView.context, DividerItemDecoration.VERTICAL).apply { setDrawable(line) })
    }

    @JvmStatic
    fun setChips(recyclerView: RecyclerView, isDarkTheme: Boolean) =
        setChipColor(recyclerView, if (isDarkTheme) 0x33FFFFFF else 0x1F000000)

    @JvmStatic
    fun setChipIcons(recyclerView: RecyclerView, context: Context?) {
        // A null context adds no divider.
        if (context != null) setChipColor(recyclerView, ContextExtensions.getChipColor(context))
    }
}
