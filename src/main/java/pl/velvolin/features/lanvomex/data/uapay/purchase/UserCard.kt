package pl.velvolin.features.lanvomex.data.uapay.purchase

import kotlinx.serialization.Serializable

/** The saved card a payment is made with, as the pay request sends it; cvv only when entered. */
@Serializable
data class UserCard(
    val id: String,
    val cvv: String? = null,
    val isSelected: Boolean = false,
)
