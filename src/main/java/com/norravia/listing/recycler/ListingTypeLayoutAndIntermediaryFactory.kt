/*
 * Builds the RecyclerView layout manager for a listing and picks the column count from the screen
 * width, which is read once at construction. For ListItemType.Grid it returns a staggered grid of
 * up to five spans. For any other type it returns a plain GridLayoutManager of up to three
 * columns, each at least 280dp wide. Both paths convert between dp and px using densityDpi divided
 * by 160, and both clamp the span count to at least 1.
 */
package com.norravia.listing.recycler

import android.content.Context
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import com.norravia.listing.ListItemType

class ListingTypeLayoutAndIntermediaryFactory(
    private val context: Context,
    private val listType: ListItemType
) {

    private val screenWidthPx = context.resources.displayMetrics.widthPixels

    fun createLayoutManager(): RecyclerView.LayoutManager {
        return if (listType == ListItemType.Grid) {
            val calculateSpanCount = calculateSpanCount(screenWidthPx)
            object : StaggeredGridLayoutManager(calculateSpanCount, 1) {
                override fun supportsPredictiveItemAnimations(): Boolean = false
            }.apply {
                gapStrategy = 2
            }
        } else {
            createGridLayoutManager(context, screenWidthPx)
        }
    }

    private fun createGridLayoutManager(
        context: Context,
        screenWidthPx: Int,
    ): RecyclerView.LayoutManager {
        val minColumnWidthDp = 280f
        val maxSpanCount = 3

        // At densityDpi 480 the minimum column is 840px, so a 1080px screen gives 1 column and a
        // 2560px screen gives 3, since 3.04 is truncated.
        val spanCount = spanCount(screenWidthPx / dpToPx(minColumnWidthDp, context), maxSpanCount)

        return GridLayoutManager(context, spanCount).apply {
            // The span index and group index caches are enabled only when there is more than one
            // column.
            if (spanCount > 1) {
                spanSizeLookup.isSpanIndexCacheEnabled = true
                spanSizeLookup.isSpanGroupIndexCacheEnabled = true
            }
        }
    }

    private fun calculateSpanCount(screenWidthPx: Int): Int {
        // Screens wider than 720dp use 200dp columns and narrower ones use 150dp. For example,
        // 1080px at 420dpi is about 411dp, so 1080 / 393.75 gives 2 spans.
        val ratio = when {
            pxToDp(
                screenWidthPx.toFloat(),
                this.context
            ) > 720f -> screenWidthPx / (dpToPx(
                200f,
                this.context
            ))

            else -> screenWidthPx / (dpToPx(
                150f,
                this.context
            ))
        }
        return spanCount(ratio, 5)
    }

    fun dpToPx(dp: Float, context: Context): Float {
        val nOfPixelsPerInch = 160
        val densityDpi = context.resources.displayMetrics.densityDpi

        return dp * (densityDpi / nOfPixelsPerInch.toFloat())
    }

    fun pxToDp(px: Float, context: Context): Float {
        val nOfPixelsPerInch = 160
        val densityDpi = context.resources.displayMetrics.densityDpi

        return px / (densityDpi / nOfPixelsPerInch.toFloat())
    }

    companion object {
        /**
         * Truncates toward zero and then clamps to 1..maxSpans, so a ratio of 0.6 still yields one
         * column.
         */
        private fun spanCount(ratio: Float, maxSpans: Int): Int = ratio.toInt().coerceIn(1, maxSpans)
    }
}
