/*
 * Adds optional bottom and right gaps to every RecyclerView item except the last, for vertical or
 * horizontal lists.
 */
package theme

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

internal class SpacingItemDecoration(private val bottomSpacing: Int? = null, private val rightSpacing: Int? = null) :
    RecyclerView.ItemDecoration() {
    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        super.getItemOffsets(outRect, view, parent, state)
        val adapter = parent.adapter
        if (adapter != null) {
            val itemCount = adapter.itemCount
            if (parent.getChildAdapterPosition(view) != itemCount - 1) {
                // A null spacing leaves that side at whatever the superclass set, normally 0.
                bottomSpacing?.let { outRect.bottom = it }
                rightSpacing?.let { outRect.right = it }
            }
        }
    }
}
