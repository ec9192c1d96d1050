package com.syletia.olx.monetization.data.entity

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The wire form of the user's paid products (`users/me/paid-products`); the code names no keys, so
 * they follow the fields of [app.monetization.model.Content] in the API's snake case.
 */
@Serializable
class PaidProductsResponse(val data: List<Product>) {

    @Serializable
    class Product(
        val id: String,
        val name: String,
        @SerialName("package_type") val packageType: String,
        @SerialName("package_type_label") val packageTypeLabel: String = "",
        @SerialName("category_paths") val categoryPaths: String = "",
        val descriptions: List<String> = emptyList(),
        @SerialName("root_category_id") val rootCategoryId: Int = 0,
        @SerialName("expire_at_label") val expireAtLabel: String = "",
        @SerialName("days_left") val daysLeft: Int = 0,
        @SerialName("ad_slots_total") val adSlotsTotal: Int = 0,
        @SerialName("ad_slots_left") val adSlotsLeft: Int = 0,
        @SerialName("is_active") val isActive: Boolean,
        @SerialName("is_expired") val isExpired: Boolean,
        @SerialName("is_used") val isUsed: Boolean,
        @SerialName("location_name") val locationName: String? = null,
        val actions: List<Action>? = null,
    ) {
        /** An action offered on the package; "rebuy" buys the same packet again. */
        @Serializable
        class Action(
            val type: String,
            @SerialName("packet_id") val packetId: String,
            @SerialName("mega_package_id") val megaPackageId: String? = null,
            @SerialName("zone_id") val zoneId: String? = null,
            @SerialName("product_id") val productId: String? = null,
        )
    }
}
