/*
 * Serves Ad items in a RecyclerView through the experiment variants of the gallery, compact and
 * grid ad renderers. Creating a holder chooses a renderer from the list layout supplied by the
 * viewType lambda. Binding chooses a renderer from the holder's runtime class. The listener and
 * the BtrResult flow are handed to whichever renderers get built.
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
import com.norravia.listing.recycler.viewholder.GalleryAdExperiment
import com.norravia.listing.recycler.viewholder.GridAdExperiment
import com.norravia.listing.recycler.viewholder.SmallAdExperiment
import com.norravia.ad.quanoto.domain.BtrResult
import kotlinx.coroutines.flow.StateFlow

internal class AdExperimentDelegate(
    private val context: Context,
    private val adInterface: AdEventListener,
    private val viewType: () -> ListItemType,
    private val btrResults: StateFlow<Map<String, BtrResult>>,
) : AdItemDelegate {

    /**
     * Each experiment renderer is built by lazy on first access, so only the layouts actually
     * shown pay for construction.
     */
    private val galleryAdExperiment by lazy { GalleryAdExperiment(context, adInterface, btrResults) }
    private val smallAdExperiment by lazy { SmallAdExperiment(context, adInterface, btrResults) }
    private val gridAdExperiment by lazy { GridAdExperiment(context, adInterface, btrResults) }

    /**
     * Casting a mismatched item or holder here throws ClassCastException. Nothing catches it.
     */
    override fun bindViewHolder(
        viewHolder: RecyclerView.ViewHolder,
        positionItem: Int,
        item: Any
    ) = bindAdExperiment(viewHolder as BaseAdViewHolder, positionItem, item as Ad)

    /**
     * The layout is re-read on every holder creation, so switching layout affects only holders
     * created afterwards.
     */
    override fun createViewHolder(viewGroup: ViewGroup): BaseAdViewHolder =
        when (viewType()) {
            ListItemType.Gallery -> galleryAdExperiment.createViewHolder(viewGroup)
            ListItemType.Compact -> smallAdExperiment.createViewHolder(viewGroup)
            ListItemType.Grid -> gridAdExperiment.createViewHolder(viewGroup)
        }

    /**
     * Dispatch is by holder class rather than current layout. This when has no else branch and is
     * used as a value, so these three classes exhaust BaseAdViewHolder.
     */
    private fun bindAdExperiment(viewHolder: BaseAdViewHolder, positionItem: Int, item: Ad) =
        when (viewHolder) {
            is AdComposeItemHolder -> galleryAdExperiment.bindViewHolder(viewHolder, positionItem, item)
            is AdComposeViewHolder -> smallAdExperiment.bindViewHolder(viewHolder, positionItem, item)
            is AdComposeHolder -> gridAdExperiment.bind(viewHolder, positionItem, item)
        }
}
