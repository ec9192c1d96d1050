/*
 * Supplies a picker with the cities available for the buyer's shipping method. loadItems fetches
 * them from the API, sorts them by name using the locale's rules and marks the city whose id
 * matches the saved one as selected. filterItems ranks search results, and isEmpty reports when
 * the filtered list is empty.
 */
package pl.velvolin.features.lanvomex.ui.buyer.contactdetails

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.asFlow
import androidx.lifecycle.viewModelScope
import com.norravia.pickerfragment.PickerFragment
import java.text.Collator
import java.util.Locale
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import pl.velvolin.features.lanvomex.domain.model.City
import pl.velvolin.features.lanvomex.domain.model.Transaction
import lanvomex.api.LanvoMexApi

class CityPickerViewModel(
    private val deliveryService: LanvoMexApi,
    private val locale: Locale,
    state: SavedStateHandle,
) : PickerFragment.ViewModel<City>() {

    /**
     * Starts as false and only starts collecting when first read; it becomes true whenever the
     * base class's filtered list is empty.
     */
    override val isEmpty: StateFlow<Boolean> =
        filteredItemsView.asFlow().map { it.isEmpty() }.stateIn(viewModelScope, SharingStarted.Lazily, false)

    /**
     * Read from saved state; construction throws IllegalArgumentException if the key is missing.
     */
    val shippingMethod = requireNotNull(state.get<Transaction.ShippingMethod>("shipping_method"))

    private val preselectedCityId = state.get<String>("preselected_city_id")

    // Cities whose name starts with the filter come first, then the ones that only contain it
    override fun filterItems(items: List<City>, filter: String): List<City> =
        (items.asSequence().filter { it.name.startsWith(filter, ignoreCase = true) } +
            items.asSequence().filter { it.name.contains(filter, ignoreCase = true) })
            .distinct()
            .toList()

    override suspend fun loadItems(): Pair<List<City>, City?> {
        val collator = Collator.getInstance(locale)
        // The Collator orders names by the locale's alphabet rules rather than by raw character
        // codes.
        val items = deliveryService.getBuyerCities(shippingMethod.name).sortedWith(compareBy(collator) { it.name })
        // If there is no saved id or no city has that id, the selection is null.
        val selected = items.find {
            it.id == preselectedCityId
        }
        return items to selected
    }
}
