/*
 * One product in an order, with its image link, name and price.
 */
package app.delivery.orders

data class OrderItem(
    val imageUrl: String,
    val name: String,
    val price: Price
)
