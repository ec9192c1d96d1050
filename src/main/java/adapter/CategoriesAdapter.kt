/*
 * Shows category UI states as padded TextView rows built in code. Each row takes its text and
 * colours from its item and passes that item to the constructor's callback when tapped, and submit
 * replaces the whole list.
 */
package adapter

import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import categories.CategoriesProvider
import com.syletia.olx.monetization.presentation.categories.viewmodel.CategoriesViewModel.CategoryUiState

/**
 * The paid categories list's rows (CategoriesFragment), written from its calls: each category's name
 * in its colours; a tap hands the category to [onCategoryClick].
 */
class CategoriesAdapter(
    private val categoriesProvider: CategoriesProvider,
    private val onCategoryClick: (CategoryUiState) -> Unit,
) : RecyclerView.Adapter<CategoriesAdapter.Holder>() {

    private var items: List<CategoryUiState> = emptyList()

    fun submit(categories: List<CategoryUiState>) {
        items = categories
        // Every row is rebound after each submit, because old and new items are not compared.
        notifyDataSetChanged()
    }

    override fun getItemCount() = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder {
        // Converts 16 dp to pixels: a density of 2.0 gives 32 and 1.5 gives 24, and toInt drops
        // any fraction.
        val padding = (16 * parent.resources.displayMetrics.density).toInt()
        return Holder(
            TextView(parent.context).apply {
                layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                setPadding(padding, padding, padding, padding)
                textSize = 16f
            },
        )
    }

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val item = items[position]
        holder.name.text = item.name
        holder.name.setTextColor(item.frontendColor)
        holder.name.setBackgroundColor(item.backgroundColor)
        // The listener is set on every bind, so a recycled row reports the item now at its
        // position rather than the one it first showed.
        holder.name.setOnClickListener { onCategoryClick(item) }
    }

    class Holder(val name: TextView) : RecyclerView.ViewHolder(name)
}
