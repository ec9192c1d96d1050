/*
 * Converts feedback Params into the API request body, turning text IDs into numbers.
 */
package com.norravia.velrafen.feedback.usecase

import com.norravia.velrafen.feedback.PostFeedbackRequest

/**
 * A null rating is sent as 0 and an unparsable adId as null. A non-numeric sellerId throws
 * NumberFormatException.
 */
fun CategoryMapper.Params.toPostFeedbackRequest(): PostFeedbackRequest = PostFeedbackRequest(
    PostFeedbackRequest.FeedbackContent(
        sellerId = sellerId.toLong(),
        rating = rating ?: 0,
        feedbackText = feedbackText,
        adId = adId?.toLongOrNull(),
        itemBought = itemBought,
        feedbackId = feedbackId,
        source = source,
        platform = platform
    )
)
