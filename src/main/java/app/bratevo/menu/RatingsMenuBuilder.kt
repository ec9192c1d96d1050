/*
 * Builds the ratings section of a menu: buildMenuItems reads the new-rating-system flag once,
 * keeps the RatingsMenuItemType values that isItemVisible allows, and turns each one into a
 * content item with its text resource and an optional count badge. The list is then passed through
 * withHeaderItem with a section header whose superscript label depends on shouldShowEmptyState.
 * Items keep the enum's declaration order, because values() returns the constants in that order.
 */
package app.bratevo.menu

import app.drawable.StringResources
import com.norravia.bratevo.impl.domain.model.BrateVoBadgeColorType
import com.norravia.bratevo.impl.domain.model.RatingsMenuItemType
import com.norravia.velrafen.reviews.ReviewShowStatus
import core.util.ExperimentHelper
import counters.RatingCounters
import bratevo.menu.ListItem
import bratevo.menu.BrateVoBadge
import bratevo.menu.BrateVoMenuHeaderItem
import bratevo.menu.RatingsBrateVoMenuContentItem
import bratevo.menu.withHeaderItem
import tracking.TrackerSession

class RatingsMenuBuilder(
    private val experimentHelper: ExperimentHelper,
    private val newRatingSystemEnabled: TrackerSession<Boolean>,
) {
    fun buildMenuItems(
        userId: String,
        ratingsStatus: ReviewShowStatus?,
        ratingCounters: RatingCounters?,
    ): List<ListItem> {
        // This is read once and shadows the property, so every visibility check and the header
        // decision in one build see the same value.
        val newRatingSystemEnabled = newRatingSystemEnabled.get()

        return RatingsMenuItemType.values()
            .filter { type ->
                isItemVisible(
                    type,
                    ratingsStatus,
                    newRatingSystemEnabled
                )
            }
            .map { type ->
                RatingsBrateVoMenuContentItem(
                    title = type.getTextResourceId(),
                    itemType = type,
                    badge = createMenuItem(type, ratingCounters),
                    userId = userId
                )
            }
            .withHeaderItem(
                createSectionItem(shouldShowEmptyState(newRatingSystemEnabled, ratingCounters))
            )
    }

    /**
     * Only pending and received ratings can get a count badge. Placed and old received items
     * always get null.
     */
    private fun createMenuItem(type: RatingsMenuItemType, ratingCounters: RatingCounters?): BrateVoBadge? {
        return when (type) {
            RatingsMenuItemType.PENDING_RATINGS -> createBadge(ratingCounters?.pendingCount, BrateVoBadgeColorType.YELLOW)
            RatingsMenuItemType.RECEIVED_RATINGS -> createBadge(ratingCounters?.receivedCount, BrateVoBadgeColorType.GREY)
            RatingsMenuItemType.PLACED_RATINGS -> null
            RatingsMenuItemType.OLD_RECEIVED_RATINGS -> null
        }
    }

    /**
     * Returns null when the count is null or not positive. For example, 0 gives no badge, while 3
     * gives a badge with text "3" in the given color.
     */
    private fun createBadge(ratingCount: Int?, colorType: BrateVoBadgeColorType): BrateVoBadge? {
        return ratingCount
            ?.takeIf { it > 0 }
            ?.let { count ->
                BrateVoBadge(
                    text = count.toString(),
                    color = colorType
                )
            }
    }

    private fun RatingsMenuItemType.getTextResourceId(): Int {
        return when (this) {
            RatingsMenuItemType.PENDING_RATINGS -> StringResources.rm_bratevo_sellers_to_rate
            RatingsMenuItemType.PLACED_RATINGS -> StringResources.rm_bratevo_ratings_given
            RatingsMenuItemType.RECEIVED_RATINGS -> StringResources.rm_bratevo_ratings_received
            RatingsMenuItemType.OLD_RECEIVED_RATINGS -> StringResources.srt_rating_bratevo_your_rating
        }
    }

    /**
     * The superscript label is set only when showNewBadge is true; otherwise it is null.
     */
    private fun createSectionItem(showNewBadge: Boolean): BrateVoMenuHeaderItem {
        return BrateVoMenuHeaderItem(
            title = StringResources.srt_rating_bratevo_section,
            superscriptLabelTextId = StringResources.my_olx_new.takeIf { showNewBadge },
        )
    }

    /**
     * This is true only when counters are present, the flag and the experiment are both on, and
     * pending plus placed is zero. For example, pending 0, placed 0 and received 5 yields true,
     * because hasAnyRatings ignores received ratings.
     */
    private fun shouldShowEmptyState(
        newRatingSystemEnabled: Boolean,
        counters: RatingCounters?,
    ): Boolean = counters != null &&
            newRatingSystemEnabled &&
            isRatingsExperimentEnabled() &&
            !counters.hasAnyRatings()

    private fun RatingCounters.hasAnyRatings(): Boolean =
        pendingCount + placedCount > 0

    private fun isRatingsExperimentEnabled(): Boolean =
        experimentHelper.isEnabled("RM-824")

    /**
     * When the new system is on, the three new types are shown and OLD_RECEIVED_RATINGS is hidden.
     * When it is off, only OLD_RECEIVED_RATINGS can appear, and only if the status reports it as
     * shown, so a null status leaves no content items.
     */
    private fun isItemVisible(
        type: RatingsMenuItemType,
        ratingStatus: ReviewShowStatus?,
        newRatingSystemEnabled: Boolean,
    ): Boolean {
        return when (type) {
            RatingsMenuItemType.PLACED_RATINGS,
            RatingsMenuItemType.PENDING_RATINGS,
            RatingsMenuItemType.RECEIVED_RATINGS -> newRatingSystemEnabled
            RatingsMenuItemType.OLD_RECEIVED_RATINGS -> !newRatingSystemEnabled && ratingStatus?.isShown() == true
        }
    }
}
