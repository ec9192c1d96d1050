/*
 * Builds OfferingsViewModel directly, with a SavedStateHandle holding packet ids and the app's own
 * offered-products API and experiment helper, against the stub server. loaded() pumps the main
 * looper until the state leaves Loading. The tests then drive capacity selection and check either
 * the resulting state or the first event emitted.
 */
package com.syletia.olx.monetization.presentation.offerings

import android.os.Looper
import androidx.lifecycle.SavedStateHandle
import app.injection.AppComponent
import app.injection.BaseApplication
import app.injection.parts.experimentHelper
import app.injection.parts.offeredProductsApi
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import stubserver.StubServer

/** The offerings of the packets a paid category's packet opens: choosing a capacity picks the group's product, Choose goes to pay for it. */
@RunWith(RobolectricTestRunner::class)
class OfferingsViewModelTest {

    private val app get() = (RuntimeEnvironment.getApplication() as BaseApplication).generatedComponent() as AppComponent

    /**
     * The packet ids go into the handle as a List under PACKET_IDS_KEY, the key the view model
     * reads them from.
     */
    private fun viewModel(vararg packetIds: String) = OfferingsViewModel(
        SavedStateHandle(mapOf(OfferingsViewModel.PACKET_IDS_KEY to packetIds.toList())),
        app.offeredProductsApi(),
        app.experimentHelper(),
    )

    /** The load answers on the main looper: idle it until the state leaves Loading. */
    private fun OfferingsViewModel.loaded(): OfferingsViewModel.State {
        // A ten-second real-time cap; on timeout this returns the Loading state, and the test's
        // cast to Success then fails.
        val until = System.currentTimeMillis() + 10_000
        while (getUiState().value is OfferingsViewModel.State.Loading && System.currentTimeMillis() < until) {
            Thread.sleep(10)
            shadowOf(Looper.getMainLooper()).idle()
        }
        return getUiState().value
    }

    @Test
    fun anotherCapacityPicksTheGroupsProductAndChooseGoesToPayForIt() {
        StubServer.start()
        val viewModel = viewModel("packet-cars-10")
        val offered = (viewModel.loaded() as OfferingsViewModel.State.Success).offeredProductsToRender
        assertEquals("packet-cars-10-10", offered.product?.id)
        assertEquals("€40", offered.product?.price?.value)

        // Capacity 5 in the cars-10 group switches the product to packet-cars-10-5; Choose then
        // emits GoToPay with that id and gross revenue "20", against €40 for capacity 10.
        viewModel.onCapacitySelected(offered.capacities.indexOfFirst { it.value == 5 })
        viewModel.onChooseClicked()

        // first() suspends until the view model emits an event; withTimeout fails the test after
        // ten seconds instead of hanging.
        val event = runBlocking { withTimeout(10_000) { viewModel.getEvents().first() } }
        assertEquals(OfferingsViewModel.Event.GoToPay("packet-cars-10-5", fGrossRevenue = "20"), event)
    }

    @Test
    fun aCapacityTheGroupDoesNotSellLeavesNoProductToChoose() {
        StubServer.start()
        val viewModel = viewModel("packet-homes-5", "packet-cars-30")
        val offered = (viewModel.loaded() as OfferingsViewModel.State.Success).offeredProductsToRender

        // Only the cars group sells 30, so homes becomes unavailable and cars available; the
        // selected group stays homes at index 0, which has no product at 30, so none is chosen.
        viewModel.onCapacitySelected(offered.capacities.indexOfFirst { it.value == 30 })

        val state = (viewModel.getUiState().value as OfferingsViewModel.State.Success).offeredProductsToRender
        assertEquals(listOf(false, true), state.productGroups.orEmpty().map { it.available })
        assertNull(state.product)
    }
}
