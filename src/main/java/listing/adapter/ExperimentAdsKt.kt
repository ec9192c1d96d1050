/*
 * Registers an AdExperimentDelegate as the factory for Ad items under the same Ad class key. Ads
 * are then served by the experiment renderers, using the given context, listener, layout lambda
 * and BtrResult flow.
 */
package listing.adapter

import android.content.Context
import com.norravia.common.data.openapi.Ad
import com.norravia.listing.AdEventListener
import com.norravia.listing.ListItemType
import com.norravia.ad.quanoto.domain.BtrResult
import kotlinx.coroutines.flow.StateFlow

fun AdapterDelegateRegistry.registerExperimentAds(
    context: Context,
    adInterface: AdEventListener,
    viewType: () -> ListItemType,
    btrResults: StateFlow<Map<String, BtrResult>>,
) {
    registerFactory(Ad::class.java, AdExperimentDelegate(context, adInterface, viewType, btrResults))
}
