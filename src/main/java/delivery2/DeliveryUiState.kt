/*
 * Holds the order shown by the delivery UI, with optional provider, package and tracking details.
 */
package delivery2

import app.delivery.orders.Order

data class DeliveryUiState(
    val order: Order,
    val providerDetails: Map<String, String> = emptyMap(),
    val packageSizeAndDimensions: Map<String, String> = emptyMap(),
    val shipmentTrackingNumber: String? = null,
)
