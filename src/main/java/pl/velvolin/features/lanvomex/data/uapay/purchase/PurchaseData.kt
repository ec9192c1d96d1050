/*
 * Serializable purchase details holding a nullable remote IP string and a nullable UserCard.
 */
package pl.velvolin.features.lanvomex.data.uapay.purchase

import kotlinx.serialization.Serializable

@Serializable
data class PurchaseData(
    val remoteIP: String?,
    val card: UserCard?
)
