/*
 * Sends analytics for the ratings screens through one Tracker2, with each public method mapping
 * one user action or page view to a fixed name. Attributes such as rating id, stars, tags, ad id,
 * entry point and experiment variant are set inside the TrackingScope lambda passed to trackEvent
 * or trackPage. Plain track and trackScreen calls carry only the name. The class keeps no state
 * besides the tracker, so the methods can be called in any order.
 */
package com.norravia.velrafen.ui

import com.norravia.common.util.Tracker2
import com.norravia.velrafen.domain.model.DeliveryOverviewRatingExperimentVariant
import com.norravia.velrafen.ui.rate.RateSellerResult
import ratingtracking.setEntryPoint
import ratingtracking.setRatingId
import ratingtracking.setRatingStars
import ratingtracking.setRatingTags
import ratingtracking.setVariant
import tracking.TrackingScope
import tracking.setAdId

class RatingsTracker(
    private val tracker: Tracker2
) {
    /**
     * Maps the three listed variants to single-letter labels. A null variant and any other variant
     * both yield null, which makes setVariantAttribute skip the attribute.
     */
    private val DeliveryOverviewRatingExperimentVariant?.label: String?
        get() = when (this) {
            DeliveryOverviewRatingExperimentVariant.RATING_BUTTON_ON_DOP -> "B"
            DeliveryOverviewRatingExperimentVariant.INTERACTIVE_STARS_ON_DOP -> "C"
            DeliveryOverviewRatingExperimentVariant.RATING_ON_DELIVERY_CONFIRMATION -> "D"
            else -> null
        }

    /**
     * Selects the result page name from the submit outcome. POSITIVE and NEGATIVE share one name,
     * so that page cannot tell them apart. Since this when has no else branch, a new
     * RateSellerResult value must be added here before the code compiles.
     */
    private val RateSellerResult.messageKey: String
        get() = when (this) {
            RateSellerResult.ALREADY_SUBMITTED -> "ratings_already_rated"
            RateSellerResult.EXPIRED -> "ratings_expired_rating"
            RateSellerResult.POSITIVE, RateSellerResult.NEGATIVE -> "ratings_submit_confirmation"
        }

    // Variants without a label are not reported.
    private fun TrackingScope.setVariantAttribute(
        variant: DeliveryOverviewRatingExperimentVariant?
    ) {
        val label = variant.label ?: return
        setVariant(label)
    }

    fun trackInfo() {
        tracker.track("ratings_info")
    }

    fun trackRequestsClick() {
        tracker.track("ratings_requests_click")
    }

    fun trackOpenDetailsClick(id: String) {
        tracker.trackEvent("ratings_open_rating_click") {
            setRatingId(id)
        }
    }

    fun trackChipsFilter() {
        tracker.track("ratings_chips_filter")
    }

    fun trackChartFilter() {
        tracker.track("ratings_chart_filter")
    }

    fun trackSellersToRateList() {
        tracker.trackScreen("ratings_sellers_to_rate_list")
    }

    fun trackSellersToRateError() {
        tracker.trackScreen("ratings_sellers_to_rate_error")
    }

    fun trackRatingsGivenList() {
        tracker.trackScreen("ratings_ratings_given_list")
    }

    /**
     * Only ratingId and entryPoint are required. For example, trackPendingRatingClick("r1",
     * "list") sends ratings_click with no stars and no variant.
     */
    fun trackPendingRatingClick(
        ratingId: String,
        entryPoint: String,
        ratingStars: Int? = null,
        variant: DeliveryOverviewRatingExperimentVariant? = null,
    ) {
        tracker.trackEvent("ratings_click") {
            setRatingId(ratingId)
            this.setEntryPoint(entryPoint)
            this.setVariantAttribute(variant)
            // Stars are attached only when given, so a missing value adds no attribute rather than
            // a placeholder.
            if (ratingStars != null) {
                this.setRatingStars(ratingStars)
            }
        }
    }

    fun trackRateSellerSubmit(
        ratingId: String,
        adId: String?,
        stars: Int,
        tagIds: List<String>,
        entryPoint: String,
    ) {
        // Unlike the result page, this event carries the ad id and the selected tag ids alongside
        // the stars.
        tracker.trackEvent("ratings_submit_rating") {
            setRatingId(ratingId)
            setAdId(adId)
            this.setRatingStars(stars)
            setRatingTags(tagIds)
            this.setEntryPoint(entryPoint)
        }
    }

    fun trackRateSellerPage(ratingId: String, entryPoint: String) {
        tracker.trackPage("ratings_product_info") {
            this.setRatingId(ratingId)
            this.setEntryPoint(entryPoint)
        }
    }

    /**
     * The page name depends on the outcome. For example, EXPIRED reports "ratings_expired_rating"
     * with the rating id, the optional stars and the entry point.
     */
    fun trackRateSellerResultPage(
        result: RateSellerResult,
        ratingId: String,
        selectedRating: Int?,
        entryPoint: String
    ) {
        tracker.trackPage(result.messageKey) {
            this.setRatingId(ratingId)
            if (selectedRating != null) {
                this.setRatingStars(selectedRating)
            }
            this.setEntryPoint(entryPoint)
        }
    }

    fun trackRatingDetailsPage(id: String) {
        tracker.trackPage("ratings_open_rating") {
            setRatingId(id)
        }
    }

    fun trackRatingClose(ratingId: String, adId: String?) {
        tracker.trackEvent("ratings_rating_close") {
            setRatingId(ratingId)
            setAdId(adId)
        }
    }

    fun trackDeletedInfo() {
        tracker.track("ratings_deleted_info")
    }

    fun trackTagsExpand() {
        tracker.track("ratings_tags_expand")
    }

    /**
     * No attribute block is passed, so this page is reported by name alone.
     */
    fun trackProfileInfoPage() {
        tracker.trackPage("ratings_profile_info")
    }

    fun trackReceivedListPage() {
        tracker.trackPage("ratings_received_list")
    }

    companion object
}
