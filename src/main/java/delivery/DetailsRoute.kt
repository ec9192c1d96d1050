/*
 * Holds the order details route pattern and fills its two placeholders.
 */
package delivery

data object DetailsRoute {
    val ROUTE_PATTERN = "details/{order_type}/{order_id}"

    fun buildRoute(orderType: String, orderId: String) = "details/$orderType/$orderId"
}
