/*
 * Turns the remote orders response into app Order objects: toOrders sends each entry through
 * toOrder, which picks the trader by order type and hands items, status, parcel, currency and
 * status tone to private helpers. Status names and currency codes that are not recognised fall
 * back to Unknown values. A status type that is not recognised throws IllegalArgumentException,
 * and so does a missing seller or buyer for the chosen type. Either way one bad entry fails the
 * whole list.
 */
package app.delivery.orders

import com.norravia.delivery.orders.domain.Currency
import com.norravia.delivery.orders.domain.OrderType
import com.norravia.delivery.orders.remote.model.GetOrdersResponse
import com.norravia.delivery.orders.remote.model.ItemEntryDto
import com.norravia.delivery.orders.remote.model.OrderDto
import com.norravia.delivery.orders.remote.model.ParcelDto
import com.norravia.delivery.orders.remote.model.StatusDto
import delivery.DeliveryStatus
import delivery.StatusTone

/**
 * Purchases take the seller as trader and sales take the buyer, so orderType must match the entry
 * or the absent side throws.
 */
fun OrderDto.toOrder(orderType: OrderType): Order {

    // The delivery operator falls back to an empty string when the product title is null, the
    // pickup flag is always true, and the parcel stays null when the fulfillment has none.
    return Order(
        id = this.id,
        shortId = this.shortId,
        placedOn = this.createdAt,
        trader = when (orderType) {
            // requireNotNull throws IllegalArgumentException when a purchase comes without a
            // seller.
            OrderType.PURCHASES -> requireNotNull(this.seller)
            OrderType.SALES -> requireNotNull(this.buyer)
        },
        items = this.items.entries.map(::toOrderItem),
        status = toStatus(this.status),
        deliveryOperator = this.fulfillment.product.title ?: "",
        pickupAtSelectedPoint = true,
        parcel = this.fulfillment.parcel?.let(::toParcel)
    )
}

/**
 * Converts one item entry; the amount comes in minor units and is divided by 100, so a raw 1250
 * becomes 12.5.
 */
private fun toOrderItem(dto: ItemEntryDto): OrderItem {

    return OrderItem(
        imageUrl = dto.item.imageUrl,
        name = dto.item.name,
        price = dto.item.price.let { Price(it.amount.toDouble() / 100, toCurrency(it.currency)) }
    )
}

/**
 * Picks the DeliveryStatus variant by status name and passes it the tone taken from the status
 * type.
 */
private fun toStatus(dto: StatusDto): DeliveryStatus {

    // The tone is resolved before the name is matched, so an unsupported type throws even when the
    // name would end in Unknown.
    val severity = toStatusSeverity(dto.type)

    // Names are matched exactly, case included, so "confirmed" ends in Unknown, which is built
    // without the tone.
    return when (dto.name) {

        "AWAITING_ACCEPTANCE" -> DeliveryStatus.AwaitingAcceptance(severity)
        "PENDING_CONFIRMATION" -> DeliveryStatus.AwaitingSellersConfirmation(severity)
        "REJECTED" -> DeliveryStatus.OrderRejected(severity)
        "CONFIRMATION_EXPIRED" -> DeliveryStatus.SaleConfirmTimeExpired(severity)
        "CONFIRMED" -> DeliveryStatus.OrderConfirmed(severity)
        "DELIVERY_DISPATCH_EXPIRED" -> DeliveryStatus.ParcelSendTimeExpired(severity)
        "DELIVERY_AWAITING_DISPATCH" -> DeliveryStatus.ShippingLabelReadyAwaitingShipment(severity)
        "DELIVERY_POSTED" -> DeliveryStatus.PackagePosted(severity)
        "DELIVERY_UNTRACKABLE" -> DeliveryStatus.DeliveryNotTrackable(severity)
        "DELIVERY_DISPATCH_CANCELLED" -> DeliveryStatus.DeliveryCanceled(severity)
        "PAYOUT_SENT" -> DeliveryStatus.PackageDeliveredPayoutSent(severity)
        "DELIVERY_IN_TRANSIT" -> DeliveryStatus.PackageInTransit(severity)
        "DELIVERY_AWAITING_RECEIVING" -> DeliveryStatus.PackageDeliveredWaitingPickup(severity)
        "DELIVERY_RECEIVING_EXPIRED" -> DeliveryStatus.PickupTimeExpired(severity)
        "DELIVERY_RECEIVING_REJECTED" -> DeliveryStatus.PackageRejected(severity)
        "DELIVERY_DELIVERED" -> DeliveryStatus.PackageDelivered(severity)
        "PAYOUT_NOT_TRACKABLE" -> DeliveryStatus.PayoutNotTrackable(severity)
        "CANCELLED" -> DeliveryStatus.OrderCanceled(severity)
        else -> DeliveryStatus.Unknown()
    }
}

/**
 * Copies the weight as it is and turns the x, y and z dimensions into a PackageSize, leaving
 * dimensions null when the DTO has none.
 */
private fun toParcel(dto: ParcelDto): Parcel {

    return Parcel(
        dimensions = dto.dimensions?.let {
            PackageSize(
                it.x,
                it.y,
                it.z
            )
        },
        weight = dto.weight
    )
}

/**
 * Codes are matched exactly, so anything other than PLN or EUR, for example "USD" or "pln",
 * becomes Currency.Unknown.
 */
private fun toCurrency(dto: String) =
    when (dto) {

        "PLN" -> Currency.PLN
        "EUR" -> Currency.EUR
        else -> Currency.Unknown
    }

/**
 * WARNING becomes the Problem tone, and any unlisted value such as "ERROR" throws instead of
 * falling back.
 */
private fun toStatusSeverity(s: String) =
    when (s) {

        "INFORMATIVE" -> StatusTone.Informative
        "ACTIONABLE" -> StatusTone.Actionable
        "WARNING" -> StatusTone.Problem
        "SUCCESSFUL" -> StatusTone.Successful
        else -> throw IllegalArgumentException("$s is not supported")
    }

fun GetOrdersResponse.toOrders(orderType: OrderType): List<Order> {

    // Keeps the entries in response order and maps every one of them with the same orderType.
    return this.data.entries.map({ it.toOrder(orderType) })
}
