package pl.velvolin.features.lanvomex.data.api

import kotlinx.serialization.Serializable

/**
 * Who receives the parcel and where, as the buyer filled in the purchase form. The personal fields
 * are null when the form had no such field; city, post office and courier address are ids and
 * texts ("" when not chosen), and shippingMethod is the carrier's constant name.
 */
@Serializable
data class Recipient(
    val firstName: String? = null,
    val lastName: String? = null,
    val patronymic: String? = null,
    val email: String? = null,
    val city: String = "",
    val postOffice: String = "",
    val street: String = "",
    val house: String = "",
    val apartment: String = "",
    val comment: String = "",
    val shippingMethod: String = "",
)
