/*
 * Holds one delivery order as mapped from a remote entry by toOrder; the trader is the other party
 * to the order, and the parcel may be null.
 */
package app.delivery.orders

import com.norravia.delivery.orders.domain.Trader
import delivery.DeliveryStatus
import java.time.OffsetDateTime

data class Order(
    val id: String,
    val shortId: String,
    val placedOn: OffsetDateTime,
    val trader: Trader,
    val items: List<OrderItem>,
    val status: DeliveryStatus,
    val deliveryOperator: String,
    val pickupAtSelectedPoint: Boolean,
    val parcel: Parcel?
)
