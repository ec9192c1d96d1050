/*
 * Serves Ad items in a RecyclerView through three ad renderers. Creating a holder picks the
 * renderer from the current list layout, which is read through the viewType lambda. Binding picks
 * the renderer from the holder's runtime class. All three renderers share one listener and one
 * BtrResult flow.
 */
package listing.adapter

import android.content.Context
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.norravia.common.data.openapi.Ad
import com.norravia.listing.AdEventListener
import com.norravia.listing.ListItemType
import com.norravia.listing.recycler.viewholder.AdComposeHolder
import com.norravia.listing.recycler.viewholder.AdComposeItemHolder
import com.norravia.listing.recycler.viewholder.AdComposeViewHolder
import com.norravia.listing.recycler.viewholder.BaseAdViewHolder
import com.norravia.listing.recycler.viewholder.GalleryAd
import com.norravia.listing.recycler.viewholder.GridAd
import com.norravia.listing.recycler.viewholder.SmallAd
import com.norravia.ad.quanoto.domain.BtrResult
import kotlinx.coroutines.flow.StateFlow

internal class AdDelegate(
    private val context: Context,
    private val adInterface: AdEventListener,
    private val viewType: () -> ListItemType,
    private val btrResults: StateFlow<Map<String, BtrResult>>,
) : AdItemDelegate {

    /**
     * Each renderer is built by lazy on first use, so a layout that is never shown never builds
     * its renderer.
     */
    private val galleryAd by lazy { GalleryAd(context, adInterface, btrResults) }
    private val smallAd by lazy { SmallAd(context, adInterface, btrResults) }
    private val gridAd by lazy { GridAd(context, adInterface, btrResults) }

    /**
     * The unchecked casts throw ClassCastException if a non-Ad item or a holder outside
     * BaseAdViewHolder reaches this delegate.
     */
    override fun bindViewHolder(
        viewHolder: RecyclerView.ViewHolder,
        positionItem: Int,
        item: Any
    ) = bindAd(viewHolder as BaseAdViewHolder, positionItem, item as Ad)

    /**
     * viewType() is read on every call, so holders created after a layout switch come from the new
     * renderer. The gallery renderer is reached through getViewHolder, the other two through
     * createViewHolder.
     */
    override fun createViewHolder(viewGroup: ViewGroup): BaseAdViewHolder =
        when (viewType()) {
            ListItemType.Gallery -> galleryAd.getViewHolder(viewGroup)
            ListItemType.Compact -> smallAd.createViewHolder(viewGroup)
            ListItemType.Grid -> gridAd.createViewHolder(viewGroup)
        }

    /**
     * This when is used as a value and has no else branch, so these three holder classes must
     * cover every BaseAdViewHolder subtype.
     */
    private fun bindAd(viewHolder: BaseAdViewHolder, positionItem: Int, item: Ad) =
        when (viewHolder) {
            is AdComposeItemHolder -> galleryAd.onBindViewHolder(viewHolder, positionItem, item)
            is AdComposeViewHolder -> smallAd.bindAd(viewHolder, positionItem, item)
            is AdComposeHolder -> gridAd.bind(viewHolder, positionItem, item)
        }
}
