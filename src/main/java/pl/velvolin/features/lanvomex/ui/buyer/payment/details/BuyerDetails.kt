package pl.velvolin.features.lanvomex.ui.buyer.payment.details

import pl.velvolin.features.lanvomex.domain.model.Transaction

/** The buyer's details of a transaction as the payment step shows them: names, contact, carrier and where the parcel goes. */
internal class BuyerDetails(
    val firstName: String?,
    val lastName: String?,
    val patronymic: String?,
    val phoneNumber: String?,
    val email: String?,
    val shippingMethodId: String,
    val shippingData: String,
)

/** The transaction's buyer (Transaction.buyer); the carrier by its name, the place as "city, post office" or "city, street, house, apartment". */
internal val Transaction.buyerDetails: BuyerDetails
    get() = BuyerDetails(
        firstName = buyer.firstName,
        lastName = buyer.lastName,
        patronymic = null,
        phoneNumber = buyer.phoneNumber,
        email = buyer.email,
        shippingMethodId = buyer.shippingMethod.name,
        shippingData = listOf(buyer.cityName, buyer.postOfficeName, buyer.street, buyer.house, buyer.apartment)
            .filterNot { it.isNullOrEmpty() }.joinToString(", "),
    )
