/*
 * Builds PostOfficePickerViewModel for the lviv city, with an ad of weight 6 and a quantity of 2
 * in its SavedStateHandle, then loads the city's pick-up points and filters them. Only lviv-1 and
 * lviv-3 remain, in that order, and the test ties the left-out points to the order's weight. The
 * preselected lviv-3 comes back as the selected point, and the search "station" matches only
 * lviv-3.
 */
package pl.velvolin.features.lanvomex.ui.buyer.contactdetails

import androidx.lifecycle.SavedStateHandle
import app.injection.AppComponent
import app.injection.BaseApplication
import app.injection.parts.lanvoMexApi
import com.norravia.common.data.openapi.Ad
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import pl.velvolin.features.lanvomex.domain.model.Transaction
import stubserver.StubServer

/** The checkout's pick-up point step: only the city's points that take the order's weight, by number. */
@RunWith(RobolectricTestRunner::class)
class PostOfficePickerViewModelTest {

    private val component get() = (RuntimeEnvironment.getApplication() as BaseApplication).generatedComponent() as AppComponent

    @Test
    fun pointsThatCannotTakeTheOrdersWeightAreLeftOut() {
        StubServer.start()
        val vm = PostOfficePickerViewModel(
            component.lanvoMexApi(),
            RuntimeEnvironment.getApplication(),
            SavedStateHandle(
                mapOf(
                    "city_id" to "lviv", "city_name" to "Lviv", "preselected_office_id" to "lviv-3",
                    "shipping_method" to Transaction.ShippingMethod.NOVAPOSHTA, "ad" to Ad(id = "1", weight = 6), "quantity" to 2,
                )
            ),
        )
        // loadItems suspends, and runBlocking returns its pair of the remaining points and the
        // selected one.
        val (offices, selected) = runBlocking { vm.loadItems() }
        assertEquals(listOf("lviv-1", "lviv-3"), offices.map { it.id })
        assertEquals("lviv-3", selected?.id)
        assertEquals(listOf("lviv-3"), vm.filterItems(offices, "station").map { it.id })
    }
}
