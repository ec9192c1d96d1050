/*
 * Creates paging sources through the app's factory for sales or purchases, with an optional sort
 * and filter map. Each test loads the first page from the stub server and checks names, trader,
 * the query sent and error mapping. Orders a test adds get ids starting with "t-", so teardown
 * removes them from the stub server's shared list and leaves its built-in orders in place.
 */
package com.norravia.delivery.orders.overview

import androidx.paging.PagingSource
import app.delivery.orders.Order
import app.injection.AppComponent
import app.injection.BaseApplication
import app.injection.parts.ordersOverviewPagingSourceFactory
import com.norravia.delivery.orders.criteria.filter.Filter
import com.norravia.delivery.orders.criteria.filter.FilterValue
import com.norravia.delivery.orders.criteria.sort.Sort
import com.norravia.delivery.orders.domain.OrderType
import com.norravia.delivery.orders.domain.TraderType
import java.time.OffsetDateTime
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import stubserver.StubServer
import stubserver.StubServerOrdersOverview

/** The overview's pages of orders, asked for with the chosen sort and filters. */
@RunWith(RobolectricTestRunner::class)
class OrdersOverviewPagingSourceTest {

    private val component get() = (RuntimeEnvironment.getApplication() as BaseApplication).generatedComponent() as AppComponent

    @Before
    fun start() {
        StubServer.start()
    }

    @After
    fun removeAdded() {
        // Only ids with the "t-" prefix are removed, so the stub server's own orders stay for
        // other tests.
        StubServerOrdersOverview.orders.removeIf { it.id.startsWith("t-") }
    }

    /**
     * load is suspending, hence runBlocking. Refresh with a null key asks for the first page, with
     * a load size of 20 and no placeholders.
     */
    private fun load(type: OrderType, sort: Sort?, filters: Map<Filter.Category, List<FilterValue>>?) = runBlocking {
        component.ordersOverviewPagingSourceFactory().create(type, sort, filters)
            .load(PagingSource.LoadParams.Refresh(null, 20, false))
    }

    /**
     * Casts to Page, so an Error result fails here with a ClassCastException. single requires each
     * order to hold exactly one item.
     */
    private val PagingSource.LoadResult<Int, Order>.names get() = (this as PagingSource.LoadResult.Page).data.map { it.items.single().name }

    @Test
    fun salesComeSortedAndFilteredAsChosenWithTheBuyer() {
        val newestFirst = load(OrderType.SALES, Sort(Sort.Rule.Date, Sort.Direction.Descending), null)
        assertEquals(listOf("Road bike", "Desk lamp", "Camera bag"), newestFirst.names)
        val order = (newestFirst as PagingSource.LoadResult.Page).data.first()
        assertEquals(TraderType.Buyer, order.trader.type)
        assertEquals("Rui Costa", order.trader.name)

        // Of the three sales, only the desk lamp is in transit. It comes alphabetically sorted.
        val inTransit = load(OrderType.SALES, Sort(Sort.Rule.Alphabetical, Sort.Direction.Ascending), mapOf(Filter.Category.Status to listOf(FilterValue.InTransit)))
        assertEquals(listOf("Desk lamp"), inTransit.names)
        // last picks the request of the second load, not the first.
        val asked = StubServer.received.last { it.path == "/order-overview/v1/sales" }.query
        // The sort rule and the filter value are sent under their enum names.
        assertEquals("Alphabetical", asked["sortRule"])
        assertEquals("InTransit", asked["statusGroup"])
    }

    @Test
    fun purchasesShowTheSeller() {
        val purchases = load(OrderType.PURCHASES, null, null)
        assertEquals(listOf("Kettle"), purchases.names)
        assertEquals(TraderType.PrivateSeller, (purchases as PagingSource.LoadResult.Page).data.single().trader.type)
    }

    @Test
    fun anOrderWithAToneTheAppDoesNotKnowFailsThePage() {
        // "LOUD" is the tone the app does not know.
        StubServerOrdersOverview.orders.add(
            StubServerOrdersOverview.Order("t-1", "purchases", OffsetDateTime.now(), "Chair", 100, "CONFIRMED", "LOUD", "new", "inpost", "Ana"),
        )
        val result = load(OrderType.PURCHASES, null, null)
        // One unknown tone turns the whole load into an Error holding Irrecoverable, not a page
        // that skips that order.
        assertEquals(OrdersOverviewPagingSource.Error.Irrecoverable, (result as PagingSource.LoadResult.Error).throwable)
    }
}
