/*
 * Describes the JSON shape of an ad's delivery details for kotlinx.serialization, with product,
 * seller, buyer and delivery sections under the ad id.
 */
package pl.velvolin.features.lanvomex.data.api.ad

import kotlinx.serialization.Serializable
import pl.velvolin.features.lanvomex.domain.model.ShippingMethods

@Serializable
data class AdDeliveryInfoResponse(
    val id: String,
    val product: Product,
    val seller: Seller,
    val buyer: Buyer,
    val delivery: Delivery
) {
    @Serializable
    data class Product(
        val price: Int,
        val weight: Int
    )

    @Serializable
    data class Seller(
        val id: String
    )

    /**
     * isReturningUser decodes as null when its key is absent.
     */
    @Serializable
    data class Buyer(
        val blocked: Boolean,
        val isReturningUser: Boolean? = null
    )

    /**
     * Absent list keys decode as empty lists, but enabled has no default and must be present.
     */
    @Serializable
    data class Delivery(
        val allowedQuantity: List<Int> = emptyList(),
        val enabled: Boolean,
        val shippingMethods: List<ShippingMethods.ShippingMethod> = emptyList()
    )
}
