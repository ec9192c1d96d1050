/*
 * Feeds the Paging library with pages of sales or purchase orders, using the item offset as the
 * page key. Each load asks the API for 20 orders at the current offset, passing the sort and up to
 * three filter values. The matching endpoint is chosen by orderType, and the response is turned
 * into Order objects. Sort, filters and order type are fixed when the assisted factory creates the
 * source. Failures are sent to the bug tracker and returned as a Recoverable or Irrecoverable
 * error, while coroutine cancellation is rethrown.
 */
package com.norravia.delivery.orders.overview

import androidx.paging.PagingSource
import androidx.paging.PagingState
import app.orders.OrderOverviewApi
import com.norravia.common.util.BugTracker
import com.norravia.delivery.orders.criteria.filter.Filter
import com.norravia.delivery.orders.criteria.filter.FilterValue
import com.norravia.delivery.orders.criteria.sort.Sort
import app.delivery.orders.Order
import com.norravia.delivery.orders.domain.OrderType
import dagger.assisted.Assisted
import dagger.assisted.AssistedFactory
import dagger.assisted.AssistedInject
import app.delivery.orders.toOrders
import java.net.UnknownHostException
import java.util.concurrent.CancellationException

class OrdersOverviewPagingSource @AssistedInject constructor(
    @Assisted private val orderType: OrderType,
    @Assisted private val sort: Sort?,
    @Assisted private val filters: Map<Filter.Category, List<FilterValue>>?,
    private val bugTracker: BugTracker,
    private val ordersApi: OrderOverviewApi,
) : PagingSource<Int, Order>() {

    /**
     * Returning null makes every refresh start again from offset 0.
     */
    override fun getRefreshKey(state: PagingState<Int, Order>): Nothing? {
        return null
    }

    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, Order> {
        // The first load has no key and starts at 0, while the third page arrives with key 40.
        val currentOffset = params.key ?: 0
        @Suppress("TooGenericExceptionCaught")
        val res: LoadResult<Int, Order> = try {
            val sortBy = sort?.rule
            val sortDirection = sort?.direction
            // Only the first value of each filter category is sent. An empty list makes first()
            // throw, which the catch below reports as Irrecoverable.
            val timeFrame = filters?.get(Filter.Category.TimeFrame)?.first()
            val status = filters?.get(Filter.Category.Status)?.first()
            val provider = filters?.get(Filter.Category.DeliveryProvider)?.first()
            val ordersResponse = when (orderType) {
                OrderType.SALES -> ordersApi.getSalesOrders(
                    limit = ITEMS_PER_PAGE,
                    offset = currentOffset,
                    sortRule = sortBy,
                    sortDirection = sortDirection,
                    timeFrame = timeFrame,
                    statusGroup = status,
                    deliveryProductId = provider,
                )

                OrderType.PURCHASES -> ordersApi.getPurchaseOrders(
                    limit = ITEMS_PER_PAGE,
                    offset = currentOffset,
                    sortRule = sortBy,
                    sortDirection = sortDirection,
                    timeFrame = timeFrame,
                    statusGroup = status,
                    deliveryProductId = provider,
                )
            }

            val orders = ordersResponse.toOrders(orderType)

            // A short page means there is nothing more to load
            if (orders.size < ITEMS_PER_PAGE) {
                // For example, 13 orders at offset 40 end paging here.
                LoadResult.Page(data = orders, prevKey = null, nextKey = null)
            } else {
                // 20 orders at offset 40 give nextKey 60. If exactly 20 remained, the next load
                // returns 0 orders and ends paging.
                LoadResult.Page(
                    data = orders,
                    prevKey = params.key,
                    nextKey = currentOffset + ITEMS_PER_PAGE
                )
            }
        } catch (e: CancellationException) {
            throw e
        } catch (e: Throwable) {
            bugTracker.recordException(e)
            // Only a failed host lookup is treated as recoverable, and every other throwable
            // becomes Irrecoverable.
            val error = if (e is UnknownHostException) Error.Recoverable else Error.Irrecoverable
            LoadResult.Error(error)
        }

        return res
    }

    /**
     * Extends Throwable so it can be passed to LoadResult.Error, and its two singleton cases let
     * callers tell a blocking failure from a retryable one.
     */
    sealed class Error(message: String): Throwable(message) {

        data object Irrecoverable : Error("OrdersOverviewPagingSource blocking error")

        data object Recoverable : Error("OrdersOverviewPagingSource non-blocking error")
    }

    companion object {
        private const val ITEMS_PER_PAGE = 20
    }

    /**
     * Callers supply only orderType, sort and filters, while Dagger injects the bug tracker and
     * API. A different sort or filter needs a new source from here.
     */
    @AssistedFactory
    interface Factory {
        fun create(
            orderType: OrderType,
            sort: Sort?,
            filters: Map<Filter.Category, List<FilterValue>>?
        ): OrdersOverviewPagingSource
    }
}
