/*
 * Builds CityPickerViewModel with the component's API and locale and a SavedStateHandle that
 * carries the shipping method and the preselected city id, then calls loadItems and filterItems
 * directly. The server's cities come back sorted by name, and the preselected id comes back as the
 * selected city. Filtering by "ky" puts Kyiv, whose name starts with it, ahead of Bilky, which
 * only contains it.
 */
package pl.velvolin.features.lanvomex.ui.buyer.contactdetails

import androidx.lifecycle.SavedStateHandle
import app.injection.AppComponent
import app.injection.BaseApplication
import app.injection.parts.lanvoMexApi
import app.injection.parts.locale
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import pl.velvolin.features.lanvomex.domain.model.Transaction
import stubserver.StubServer

/** The checkout's city step: the carrier's cities from the server, the last used one chosen, and the search order. */
@RunWith(RobolectricTestRunner::class)
class CityPickerViewModelTest {

    private val component get() = (RuntimeEnvironment.getApplication() as BaseApplication).generatedComponent() as AppComponent

    @Test
    fun citiesComeSortedWithTheLastUsedOneChosenAndASearchPutsNamesStartingWithItFirst() {
        StubServer.start()
        val vm = CityPickerViewModel(
            component.lanvoMexApi(),
            component.locale(),
            SavedStateHandle(mapOf("shipping_method" to Transaction.ShippingMethod.NOVAPOSHTA, "preselected_city_id" to "lviv")),
        )
        // runBlocking waits for the suspending load, which returns the city list and the selected
        // city as a pair.
        val (cities, selected) = runBlocking { vm.loadItems() }
        assertEquals(listOf("Bilky", "Kyiv", "Lviv", "Odesa"), cities.map { it.name })
        assertEquals("lviv", selected?.id)
        assertEquals(listOf("Kyiv", "Bilky"), vm.filterItems(cities, "ky").map { it.name })
    }
}
