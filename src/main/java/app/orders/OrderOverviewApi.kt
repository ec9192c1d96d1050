package app.orders

import com.norravia.delivery.orders.criteria.filter.FilterValue
import com.norravia.delivery.orders.criteria.sort.Sort
import com.norravia.delivery.orders.remote.model.GetOrderResponse
import com.norravia.delivery.orders.remote.model.GetOrdersResponse
import hj0.f_2
import hj0.s_2
import hj0.t_2

/**
 * Null query arguments are left out of the request, so callers pass null to skip paging, sorting
 * or a filter.
 */
interface OrderOverviewApi {
    @f_2("/order-overview/v1/sales")
    suspend fun getSalesOrders(
        @t_2("limit") limit: Int?,
        @t_2("offset") offset: Int?,
        @t_2("sortRule") sortRule: Sort.Rule?,
        @t_2("sortDirection") sortDirection: Sort.Direction?,
        @t_2("timeFrame") timeFrame: FilterValue?,
        @t_2("statusGroup") statusGroup: FilterValue?,
        @t_2("deliveryProductId") deliveryProductId: FilterValue?
    ): GetOrdersResponse

    /**
     * The orderId is inserted as a path segment of the sales order URL.
     */
    @f_2("/order-overview/v1/sales/{orderId}")
    suspend fun getSalesOrder(@s_2("orderId") orderId: String): GetOrderResponse

    @f_2("/order-overview/v1/purchases/{orderId}")
    suspend fun getPurchaseOrder(@s_2("orderId") orderId: String): GetOrderResponse

    /**
     * Takes the same query parameters as getSalesOrders, so a change to one list should be made in
     * both.
     */
    @f_2("/order-overview/v1/purchases")
    suspend fun getPurchaseOrders(
        @t_2("limit") limit: Int?,
        @t_2("offset") offset: Int?,
        @t_2("sortRule") sortRule: Sort.Rule?,
        @t_2("sortDirection") sortDirection: Sort.Direction?,
        @t_2("timeFrame") timeFrame: FilterValue?,
        @t_2("statusGroup") statusGroup: FilterValue?,
        @t_2("deliveryProductId") deliveryProductId: FilterValue?
    ): GetOrdersResponse
}
