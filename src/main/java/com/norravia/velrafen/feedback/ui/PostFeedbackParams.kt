/*
 * Carries identifiers for one feedback post; ad and feedback ids are optional.
 */
package com.norravia.velrafen.feedback.ui

data class PostFeedbackParams(
    val buyerId: String,
    val sellerId: String,
    val source: String,
    val adId: String?,
    val feedbackId: String?,
)
