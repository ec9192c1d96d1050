package pl.velvolin.features.lanvomex.domain.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import pl.velvolin.features.lanvomex.domain.model.lanvomex.City
import pl.velvolin.features.lanvomex.domain.model.lanvomex.CourierDetails
import pl.velvolin.features.lanvomex.domain.model.lanvomex.PostOffice

/**
 * The current user as a delivery party: contact details, saved cards, and the address last used
 * with each carrier. City, post office and courier details are what the user picked on this
 * screen; they start empty.
 */
@Parcelize
data class UserModel(
    val firstName: String = "",
    val lastName: String = "",
    val patronymic: String = "",
    val phone: String = "",
    val personalId: String = "",
    val email: String = "",
    val cards: List<CardModel> = emptyList(),
    val userId: String = "",
    val shippingData: Map<Transaction.ShippingMethod?, ShippingData> = emptyMap(),
    val city: City? = null,
    val postOffice: PostOffice? = null,
    val courierDetails: CourierDetails? = null,
) : Parcelable {

    /**
     * The details needed to send or receive: a name, a phone and a city with a post office or a
     * courier address, plus a card unless the transaction needs none.
     */
    fun isComplete(isCardNotRequired: Boolean): Boolean =
        firstName.isNotBlank() && lastName.isNotBlank() && phone.isNotBlank() &&
            city != null && (postOffice != null || courierDetails != null) &&
            (isCardNotRequired || cards.isNotEmpty())

    /** The address and recipient last used with one carrier. */
    @Parcelize
    data class ShippingData(
        val firstName: String? = null,
        val city: String? = null,
        val cityId: String? = null,
        val phone: String? = null,
        val houseNumber: String? = null,
        val apartmentNumber: String? = null,
        val entrance: String? = null,
        val streetAddressName: String? = null,
        val statusCode: String? = null,
        val streetAddressId: String? = null,
        val secureProfileId: String? = null,
    ) : Parcelable
}
