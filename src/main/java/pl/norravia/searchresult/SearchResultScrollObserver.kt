/*
 * Adapter observer that pins the results list to the top when items are changed or inserted at
 * position 0. Both callbacks go through one helper. The helper scrolls the fragment's layout
 * manager to the first item, then notifies the fragment.
 */
package pl.norravia.searchresult

import androidx.recyclerview.widget.RecyclerView

internal class SearchResultScrollObserver(
    private val fragment: SearchResultFragment
) : RecyclerView.AdapterDataObserver() {

    override fun onItemRangeChanged(positionStart: Int, itemCount: Int) {
        scrollToTopIfFirst(positionStart)
    }

    override fun onItemRangeInserted(positionStart: Int, itemCount: Int) {
        scrollToTopIfFirst(positionStart)
    }

    private fun scrollToTopIfFirst(position: Int) {
        // Only ranges that start at 0 count. For example, an insert starting at position 5 leaves
        // the scroll alone.
        if (position == 0) {
            fragment.layoutManager.scrollToPosition(0)
            fragment.onResultsScrolledToTop()
        }
    }
}
