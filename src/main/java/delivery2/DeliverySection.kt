package delivery2

import androidx.compose.runtime.Composable
import com.norravia.delivery.orders.details.OrderDetailsSection
import delivery.orders.footer.OrderInfo
import delivery.orders.footer.formatDate

/** The delivery of the order: when it was placed, the courier, the pickup point and the parcel. */
@Composable
fun DeliverySection(state: DeliveryUiState) {
    OrderDetailsSection(null, null, {
        OrderInfo(
            orderPlacedOn = state.order.formatDate(),
            deliveryOperator = state.order.deliveryOperator,
            pickupAtSelectedPoint = state.order.pickupAtSelectedPoint,
            parcel = state.order.parcel,
        )
    })
}
