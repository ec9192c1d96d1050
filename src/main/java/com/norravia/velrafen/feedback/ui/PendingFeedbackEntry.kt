/*
 * Holds one pending feedback row; ad fields stay null when ad details are unavailable.
 */
package com.norravia.velrafen.feedback.ui

data class PendingFeedbackEntry(
    val feedbackId: String,
    val sellerId: String,
    val adId: String,
    val sellerName: String?,
    val sellerImageUrl: String?,
    val sellerShowPhoto: Boolean,
    val adTitle: String?,
    val adPreviewImageUrl: String?,
    val adCategoryId: String?,
)
