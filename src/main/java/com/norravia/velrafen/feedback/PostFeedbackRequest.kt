package com.norravia.velrafen.feedback

import kotlinx.serialization.Serializable

/** The body of a feedback post: the buyer's feedback on one seller. */
@Serializable
data class PostFeedbackRequest(
    val feedback: FeedbackContent,
) {
    @Serializable
    data class FeedbackContent(
        val sellerId: Long,
        val rating: Int,
        val feedbackText: String?,
        val adId: Long?,
        val itemBought: Boolean?,
        val feedbackId: String?,
        val source: String?,
        val platform: String?,
    )
}
