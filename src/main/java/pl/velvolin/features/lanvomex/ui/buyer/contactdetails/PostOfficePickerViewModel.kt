/*
 * Supplies the post-office picker with its items and its case-insensitive address search. The view
 * model reads its arguments from SavedStateHandle at construction, then fetches the city's offices
 * for the shipping method. It keeps only those whose weight and size ranges fit the ordered
 * quantity, then sorts them by number and picks out the preselected office.
 */
package pl.velvolin.features.lanvomex.ui.buyer.contactdetails

import android.content.Context
import androidx.lifecycle.SavedStateHandle
import com.norravia.common.data.openapi.Ad
import com.norravia.pickerfragment.PickerFragment
import lanvomex.api.LanvoMexApi
import pl.velvolin.features.lanvomex.domain.model.Transaction
import pl.velvolin.features.lanvomex.domain.model.lanvomex.PostOffice
import shipping.parcelSize

class PostOfficePickerViewModel(
    private val deliveryService: LanvoMexApi,
    private val context: Context,
    state: SavedStateHandle,
) : PickerFragment.ViewModel<PostOffice>() {
    /**
     * requireNotNull throws when a key is absent, so the picker must be opened with these
     * arguments.
     */
    private val cityId: String = requireNotNull(state["city_id"])
    private val cityName: String = requireNotNull(state["city_name"])
    private val preselectedOfficeId: String? = state["preselected_office_id"]
    private val shippingMethod: Transaction.ShippingMethod = requireNotNull(state["shipping_method"])
    private val ad: Ad = requireNotNull(state["ad"])
    /**
     * A missing quantity counts as one item.
     */
    private val quantity: Int = state["quantity"] ?: 1

    override suspend fun loadItems(): Pair<List<PostOffice>, PostOffice?> {
        val offices = deliveryService.getBuyerOffices(shippingMethod.name, cityId)

        // Keep only offices that accept the total weight and size of the ordered items
        val sorted = offices
            .asSequence()
            .filter {
                // Only the upper weight bound is checked: weight 2 with quantity 3 needs a last
                // value of at least 6.
                val maxWeight = it.weightRange.last
                maxWeight >= ad.weight * quantity
            }
            .filter {
                val sizeRange = it.sizeRange
                // Parcel size times quantity must lie within the range, both ends included: size 2
                // with quantity 2 needs first ≤ 4 ≤ last.
                val currentDelivery = parcelSize(ad, context) * quantity

                sizeRange.first <= currentDelivery &&
                    currentDelivery <= sizeRange.last
            }
            .map {
                PostOffice(
                    id = it.id,
                    number = it.number,
                    address = it.address,
                )
            }
            .sortedWith(PostOfficeComparator())
            .toList()

        // The preselected office is null when no id was passed or when that office was filtered
        // out.
        return sorted to sorted.firstOrNull {
            it.id == preselectedOfficeId
        }
    }

    /**
     * An empty filter matches every office, since every string contains the empty string.
     */
    override fun filterItems(items: List<PostOffice>, filter: String): List<PostOffice> =
        items.filter { it.address.contains(filter, ignoreCase = true) }
}
