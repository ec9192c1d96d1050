/*
 * Serializable request body that sends one required integer donation amount.
 */
package pl.velvolin.features.lanvomex.data.api.transaction

import kotlinx.serialization.Serializable

@Serializable
data class UpdateDonationRequest(
    val donationAmount: Int
)
