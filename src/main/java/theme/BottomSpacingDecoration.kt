/*
 * Adds a fixed bottom gap under every RecyclerView item except the last.
 */
package theme

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

internal class BottomSpacingDecoration(private val spacing: Int) : RecyclerView.ItemDecoration() {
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
            // With 5 items, positions 0 to 3 get the bottom spacing and position 4 does not, so
            // nothing trails the list.
            if (parent.getChildAdapterPosition(view) != itemCount - 1)
                outRect.bottom = spacing
        }
    }
}
