/*
 * Mirrors the wire shape of the pending feedback response, where everything is optional except the
 * ids inside each body entry.
 */
package com.norravia.velrafen.feedback.pending

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class PendingFeedbackInfoResponse(
    val meta: Meta? = null,
    val body: List<Content>? = null,
) {

    @Serializable
    data class Meta(
        val brand: String? = null,
        val country: String? = null,
    )

    /**
     * Wire keys seller, advert and feedback map onto these properties.
     */
    @Serializable
    data class Content(
        @SerialName("seller")
        val sellerId: Long,
        @SerialName("advert")
        val adId: Long,
        @SerialName("feedback")
        val feedbackId: String,
    )
}
