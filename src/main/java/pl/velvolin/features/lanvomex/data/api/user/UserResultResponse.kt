package pl.velvolin.features.lanvomex.data.api.user

import app.serialization.OffsetDateTimeSerializer
import java.time.OffsetDateTime
import kotlinx.serialization.Serializable
import pl.velvolin.features.lanvomex.domain.model.ShippingMethodSerializer
import pl.velvolin.features.lanvomex.domain.model.Transaction

/**
 * The delivery service's profile of a buyer or seller: personal data with the addresses used per
 * carrier, the saved cards, and the user id. Every part may be missing.
 */
@Serializable
data class UserResultResponse(
    val data: Data? = null,
    val ids: List<Card>? = null,
    val params: Params? = null,
) {
    @Serializable
    data class Data(
        val name: String? = null,
        val surname: String? = null,
        val contactNumber: String? = null,
        val documentNumber: String? = null,
        val email: String? = null,
        val addresses: List<Address>? = null,
    )

    /** An address last used with the carrier named by [shippingIdentifier]. */
    @Serializable
    data class Address(
        @Serializable(with = ShippingMethodSerializer::class) val shippingIdentifier: Transaction.ShippingMethod? = null,
        val firstName: String? = null,
        val city: String? = null,
        val phoneNumber: String? = null,
        val houseNumber: String? = null,
        val appartmentNumber: String? = null,
        val entrance: String? = null,
        val streetAddressName: String? = null,
        val status: String? = null,
        val streetAddressId: String? = null,
        val secureProfileId: String? = null,
    )

    @Serializable
    data class Card(
        val userCardId: String? = null,
        val userCardMask: String? = null,
        val isDefault: Boolean? = null,
        val canBeDeleted: Boolean? = null,
        @Serializable(with = OffsetDateTimeSerializer::class) val creationTime: OffsetDateTime? = null,
    )

    @Serializable
    data class Params(val userId: UserId? = null)

    @Serializable
    data class UserId(val id: String? = null)
}
