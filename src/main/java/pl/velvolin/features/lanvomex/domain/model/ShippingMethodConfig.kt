package pl.velvolin.features.lanvomex.domain.model

import kotlinx.serialization.Serializable

/** One carrier in the seller's delivery settings: whether the seller ships with it, and whether that may be changed. */
@Serializable
data class ShippingMethodConfig(
    val id: String,
    val name: String = "",
    @Serializable(with = ShippingMethodSerializer::class) val shippingMethod: Transaction.ShippingMethod = Transaction.ShippingMethod.UNKNOWN,
    val enabled: Boolean = false,
    val isEditable: Boolean = true,
    val sortOrder: Int = 0,
)
