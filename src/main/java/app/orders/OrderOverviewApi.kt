/*
 * Declares Retrofit suspend endpoints for order overview: paged lists and single orders, for both
 * sales and purchases. The list calls return GetOrdersResponse and the single-order calls return
 * GetOrderResponse.
 */
package app.orders

import com.norravia.delivery.orders.criteria.filter.FilterValue
import com.norravia.delivery.orders.criteria.sort.Sort
import com.norravia.delivery.orders.remote.model.GetOrderResponse
import com.norravia.delivery.orders.remote.model.GetOrdersResponse
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query

interface OrderOverviewApi {
    /**
     * Every query argument is nullable, and Retrofit leaves out any parameter whose argument is
     * null, so callers send only the paging, sorting and filters they need. The leading slash
     * resolves the path from the host root of the base URL.
     */
    @GET("/order-overview/v1/sales")
    suspend fun getSalesOrders(
        @Query("limit") limit: Int?,
        @Query("offset") offset: Int?,
        @Query("sortRule") sortRule: Sort.Rule?,
        @Query("sortDirection") sortDirection: Sort.Direction?,
        @Query("timeFrame") timeFrame: FilterValue?,
        @Query("statusGroup") statusGroup: FilterValue?,
        @Query("deliveryProductId") deliveryProductId: FilterValue?
    ): GetOrdersResponse

    /**
     * Retrofit puts orderId into the path URL-encoded.
     */
    @GET("/order-overview/v1/sales/{orderId}")
    suspend fun getSalesOrder(@Path("orderId") orderId: String): GetOrderResponse

    @GET("/order-overview/v1/purchases/{orderId}")
    suspend fun getPurchaseOrder(@Path("orderId") orderId: String): GetOrderResponse

    @GET("/order-overview/v1/purchases")
    suspend fun getPurchaseOrders(
        @Query("limit") limit: Int?,
        @Query("offset") offset: Int?,
        @Query("sortRule") sortRule: Sort.Rule?,
        @Query("sortDirection") sortDirection: Sort.Direction?,
        @Query("timeFrame") timeFrame: FilterValue?,
        @Query("statusGroup") statusGroup: FilterValue?,
        @Query("deliveryProductId") deliveryProductId: FilterValue?
    ): GetOrdersResponse
}
