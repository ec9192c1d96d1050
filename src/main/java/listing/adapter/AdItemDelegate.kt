package listing.adapter

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

/**
 * Creates and binds the view holders of one item class of an ad list (ads, tiles, ad slots);
 * the list's adapter picks the delegate by the item's class.
 */
interface AdItemDelegate {
    fun createViewHolder(viewGroup: ViewGroup): RecyclerView.ViewHolder

    fun bindViewHolder(viewHolder: RecyclerView.ViewHolder, positionItem: Int, item: Any)
}
