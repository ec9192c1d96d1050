package listing.adapter

import android.content.Context
import com.norravia.common.data.openapi.Ad
import com.norravia.listing.AdEventListener
import com.norravia.listing.ListItemType
import kotlinx.coroutines.flow.a1_2

fun AdapterDelegateRegistry.registerAds(
    context: Context,
    adInterface: AdEventListener,
    viewType: () -> ListItemType,
    btrResults: a1_2,
) {
    // This routes Ad items to the standard delegate, which reads viewType each time it creates a
    // holder.
    b(Ad::class.java, AdDelegate(context, adInterface, viewType, btrResults))
}
