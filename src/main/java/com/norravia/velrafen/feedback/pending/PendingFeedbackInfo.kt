/*
 * Holds pending feedback entries with string ids, decoded through PendingFeedbackInfoSerializer
 * instead of generated code.
 */
package com.norravia.velrafen.feedback.pending

import kotlinx.serialization.Serializable

@Serializable(with = PendingFeedbackInfoSerializer::class)
data class PendingFeedbackInfo(
    val items: List<Item>,
) {
    data class Item(
        val sellerId: String,
        val adId: String,
        val feedbackId: String,
    )
}
