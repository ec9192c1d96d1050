/*
 * Paged RecyclerView adapter that hands creating and binding rows to delegates registered per item
 * class. Every item class must be registered before items arrive. A row's view type is its
 * delegate's index in factories: getItemViewType maps the item's class to that index, and
 * onCreateViewHolder and onBindViewHolder use it to pick the delegate.
 */
package app.ui.list

import android.view.ViewGroup
import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.RecyclerView
import com.norravia.common.data.AdListItem
import listing.adapter.AdItemDelegate
import listing.adapter.AdapterDelegateRegistry

class AdListAdapter :
    PagingDataAdapter<AdListItem, RecyclerView.ViewHolder>(diffCallback = AdListDiffCallback()),
    AdapterDelegateRegistry {
    private val factories = mutableListOf<AdItemDelegate>()
    private val viewTypeIndexes = mutableMapOf<Class<*>, Int>()

    override fun registerFactory(
        type: Class<*>,
        factory: AdItemDelegate,
    ) {
        // Registering A then B gives A 0 and B 1. Registering A again gives it 2, leaving its old
        // delegate unused at index 0.
        viewTypeIndexes[type] = factories.size
        factories.add(factory)
    }

    override fun getItemViewType(position: Int): Int =
        getItem(position)?.let {
            // Exact class lookup, so a subclass of a registered type is not matched and throws.
            viewTypeIndexes[it.javaClass]
                ?: throw IllegalStateException("Used unindexed type of data ${it.javaClass}")
        }
            ?: throw IllegalStateException("Used unindexed type of data ")

    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        position: Int,
    ) {
        // A null item, a not-yet-loaded placeholder, is left unbound.
        val data = getItem(position) ?: return
        val viewType = getItemViewType(position)
        val factory =
            factories[viewType] as? AdItemDelegate
                ?: throw IllegalStateException("Binding to not registered type of data")
        factory.bindViewHolder(holder, position, data)
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int,
    ): RecyclerView.ViewHolder {
        // Turns an unknown view type into a clear error instead of an index-out-of-bounds
        // exception.
        if (viewType < 0 || viewType >= factories.size) {
            throw IllegalStateException("Binding to not registered type of data")
        }
        val factory = factories[viewType]
        return factory.createViewHolder(parent)
    }
}
