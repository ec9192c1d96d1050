/*
 * Renders Baxter ad tiles inside a RecyclerView as an AdItemDelegate. It inflates a holder, asks a
 * lazily built BaxterAdManager to load an ad into it, and shows the tile at full span only when
 * loadAd returns true. The onLoaded and onEvent callbacks are read when the manager is first
 * built, so setOnLoaded and setOnEvent must run before the first bind, refresh or release. refresh
 * flushes the manager, and release also clears the shared targeting.
 */
package app.zaldalin

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.lifecycle.Lifecycle
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager

import app.drawable.Dimens

import com.solrarel.advertising.baxterandroid.domain.manager.BaxterAdManager
import com.solrarel.advertising.baxterandroid.ui.BaxterAdView
import com.norravia.listing.TargetingProvider
import com.norravia.listing.ToggleProvider

import listing.adapter.AdItemDelegate

import pl.velvolin.app.zaldalin.BaxterAdTile
import pl.velvolin.initialiser.isEnabled as areAdsEnabled

import res.IdRes
import res.LayoutIds

class BaxterAdTileAdapter(
    private val adTargeting: TargetingProvider,
    private val baxterAdManagerFactory: BaxterAdManagerFactory,
    private val page: String,
    private val lifecycle: Lifecycle,
) : AdItemDelegate {

    private var onLoaded: (() -> RecyclerView.Adapter<*>?)? = null
    private var onEvent: ((Any) -> Unit)? = null

    private val manager by lazy { createManager() }

    class BaxterAdViewHolder(view: View) : RecyclerView.ViewHolder(view), ToggleProvider {
        val adView: BaxterAdView = view.findViewById(IdRes.baxterAd)
        override fun isEnabled() = false
    }

    override fun createViewHolder(viewGroup: ViewGroup): BaxterAdViewHolder {
        val view = LayoutInflater.from(viewGroup.context)
            .inflate(LayoutIds.baxter_ad_tile, viewGroup, false)
        return BaxterAdViewHolder(view)
    }

    override fun bindViewHolder(
        viewHolder: RecyclerView.ViewHolder,
        position: Int,
        item: Any,
    ) = bindAd(viewHolder as BaxterAdViewHolder, position, item as BaxterAdTile)

    fun bindAd(viewHolder: BaxterAdViewHolder, position: Int, item: BaxterAdTile) {
        with(viewHolder) {
            if (areAdsEnabled()) {
                // Collapsing first means a recycled holder that showed an ad stays hidden when
                // this load fails.
                collapseAdView(viewHolder)
                if (manager.loadAd(
                        adView,
                        position,
                        item.containers,
                        adTargeting.getTargetingParams(null).mapValues { it.value.toString() },
                    )
                ) {
                    // Header tiles get the olx_grid_1 minimum height, and other tiles reset it to
                    // 0 because holders are recycled.
                    if (item.headerTile) {
                        itemView.minimumHeight = itemView.resources.getDimensionPixelSize(Dimens.olx_grid_1)
                    } else {
                        itemView.minimumHeight = 0
                    }
                    expandAdView(viewHolder)
                }
            }
        }
    }

    fun refresh() {
        manager.flush()
    }

    fun release() {
        // Targeting is cleared before the flush.
        adTargeting.clearTargetingParams()
        manager.flush()
    }

    fun setOnLoaded(callback: () -> RecyclerView.Adapter<*>?) {
        onLoaded = callback
    }

    fun setOnEvent(callback: (Any) -> Unit) {
        onEvent = callback
    }

    private fun createManager(): BaxterAdManager =
        baxterAdManagerFactory.create(page, lifecycle, true).apply {
            setAdapterProvider(onLoaded)
            getTracker().setCallback(onEvent)
        }

    private fun collapseAdView(viewHolder: BaxterAdViewHolder) {
        (viewHolder.itemView.layoutParams as? StaggeredGridLayoutManager.LayoutParams)?.let {
            it.isFullSpan = false
        }
        viewHolder.adView.visibility = View.GONE
    }

    private fun expandAdView(viewHolder: BaxterAdViewHolder) {
        (viewHolder.itemView.layoutParams as? StaggeredGridLayoutManager.LayoutParams)?.let {
            it.isFullSpan = true
        }
        viewHolder.adView.visibility = View.VISIBLE
    }

    interface BaxterAdTileAdapterFactory {
        fun create(page: String, lifecycle: Lifecycle): BaxterAdTileAdapter
    }
}
