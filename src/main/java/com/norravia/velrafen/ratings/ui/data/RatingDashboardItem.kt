/*
 * Defines the kinds of row a rating dashboard list can show. These are a summary and header built
 * from the overall Rating, a shutdown notice holding three Int values, a row per review, an
 * empty-reviews row tied to the filter, and a loading placeholder.
 */
package com.norravia.velrafen.ratings.ui.data

import com.norravia.velrafen.feedback.FeedbackRating
import com.norravia.velrafen.ratings.Rating
import com.norravia.velrafen.ratings.ui.ReviewFilter
import java.time.OffsetDateTime

sealed class RatingDashboardItem {
    data class RatingHeader(
        val rating: Rating,
        val highlightImprove: Boolean,
        val selectedFilter: ReviewFilter
    ) : RatingDashboardItem()
    data class RatingShutdown(
        val text: Int,
        val boldText: Int,
        val oldRatingLearnMoreText: Int
    ) : RatingDashboardItem()
    data class RatingSummary(
        val rating: Rating,
        val highlightImprove: Boolean
    ) : RatingDashboardItem()
    /**
     * The buyer, date and category fields are nullable because the paging source fills them from
     * optional lookups; unread is the inverse of the review's read flag.
     */
    data class Review(
        val buyerName: String?,
        val buyerPhotoUrl: String?,
        val rating: FeedbackRating,
        val date: OffsetDateTime?,
        val categoryName: String?,
        val advertBought: Boolean?,
        val feedbackText: String?,
        val unread: Boolean
    ) : RatingDashboardItem()
    data class ReviewEmpty(val selectedFilter: ReviewFilter) : RatingDashboardItem()
    object LoadingItem : RatingDashboardItem()
}
