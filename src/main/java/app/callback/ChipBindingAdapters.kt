package app.callback

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/** Spacing between the rows of a list. */
object ChipBindingAdapters {
    @JvmStatic
    fun setGridSpacing(recyclerView: RecyclerView, spacing: Float) {
        recyclerView.addItemDecoration(object : RecyclerView.ItemDecoration() {
            override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
                outRect.bottom = spacing.toInt()
            }
        })
    }
}
