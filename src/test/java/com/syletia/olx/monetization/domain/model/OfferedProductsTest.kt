/*
 * Exercises the offered-products API from the app's injected component against the local stub
 * server, checking both the request it sends and the reshaped result. The first test asks for two
 * packets at once and checks four things: capacities 5, 10 and 30 are listed, the first group's
 * product for the first capacity is chosen, each group is flagged by whether it sells that
 * capacity, and the unavailable group gets a suggested alternative. The second test checks that an
 * unknown packet surfaces as an HTTP 404 exception rather than as an empty result.
 */
package com.syletia.olx.monetization.domain.model

import app.injection.AppComponent
import app.injection.BaseApplication
import app.injection.parts.offeredProductsApi
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import retrofit2.HttpException
import stubserver.StubServer

/** The offered packages of the packets a paid category's packet opens (the offerings screen's data), reshaped for the screen. */
@RunWith(RobolectricTestRunner::class)
class OfferedProductsTest {

    /**
     * A getter, so each use asks the current application's component anew rather than keeping one
     * API instance for the class.
     */
    private val api get() = ((RuntimeEnvironment.getApplication() as BaseApplication).generatedComponent() as AppComponent).offeredProductsApi()

    @Test
    fun thePreselectedGroupsDefaultProductIsChosenAndGroupsWithoutItsCapacityAreUnavailable() {
        StubServer.start()
        val offered = runBlocking { api.getOfferedProducts("packet-homes-5,packet-cars-30", adId = null, region = "pt") }

        // The two packet ids reach the server unchanged, as one comma-joined packetId query value;
        // last picks the most recent matching request in StubServer.received.
        assertEquals("packet-homes-5,packet-cars-30", StubServer.received.last { it.path.endsWith("offering/offered-products/packages") }.query["packetId"])
        assertEquals(listOf(5, 10, 30), offered.capacities.map { it.value })
        // The expected id is the preselected packet's id followed by the chosen capacity:
        // packet-homes-5 with capacity 5 gives packet-homes-5-5, at index 0 of both capacities and
        // groups.
        assertEquals("packet-homes-5-5", offered.product?.id)
        assertEquals(0, offered.selectedCapacityIndex)
        assertEquals(0, offered.selectedProductGroupIndex)
        val groups = offered.productGroups.orEmpty()
        assertEquals(listOf("Homes 5 ads" to true, "Cars 30 ads" to false), groups.map { it.label to it.available })
        // The group that lacks the chosen capacity suggests its smallest one instead (10 ads, second capacity).
        assertEquals(10 to 1, groups[1].suggestedAlternativeProductCapacity to groups[1].suggestedAlternativeProductCapacityIndex)
    }

    @Test
    fun aPacketTheServerDoesNotHaveIsAnError() {
        StubServer.start()
        // runBlocking sits inside assertThrows so the suspend call's exception escapes the lambda;
        // a packet the server lacks raises HttpException instead of returning a value.
        val error = assertThrows(HttpException::class.java) { runBlocking { api.getOfferedProducts("packet-gone", adId = null, region = "pt") } }
        assertEquals(404, error.code())
    }
}
