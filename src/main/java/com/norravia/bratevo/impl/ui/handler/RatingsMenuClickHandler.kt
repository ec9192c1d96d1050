/*
 * Handles the ratings menu entries. Three of the entries track a click and open a ratings screen
 * by intent. The old received-ratings entry instead hands the item's userId to
 * RatingViewInjector.showMessage. That is why this handler takes the whole item rather than only
 * its type.
 */
package com.norravia.bratevo.impl.ui.handler

import android.app.Activity
import com.norravia.common.util.Tracker2
import com.norravia.bratevo.impl.domain.model.RatingsMenuItemType
import com.norravia.velrafen.ratings.RatingViewInjector
import bratevo.menu.RatingsBrateVoMenuContentItem
import app.navigation.IntentFactory

class RatingsMenuClickHandler(
    private val ratingController: RatingViewInjector,
    private val tracker: Tracker2
) {

    fun onItemClick(activity: Activity, item: RatingsBrateVoMenuContentItem) {
        when (item.itemType) {
            RatingsMenuItemType.PENDING_RATINGS -> {
                tracker.trackAction("ratings_requests_click")
                activity.startActivity(IntentFactory.createPendingRatingsIntent(activity))
            }
            RatingsMenuItemType.PLACED_RATINGS -> {
                tracker.trackAction("ratings_provided_click")
                activity.startActivity(IntentFactory.createPlacedRatingsIntent(activity))
            }
            RatingsMenuItemType.OLD_RECEIVED_RATINGS -> {
                tracker.trackAction("my_olx_ratings_click");
                // Only this branch reads item.userId, and it starts no activity; what showMessage
                // displays is left to the injector.
                ratingController.showMessage(activity, item.userId)
            }
            // This entry opens a screen by intent, while OLD_RECEIVED_RATINGS above goes through
            // the injector, so the two routes for received ratings are kept apart.
            RatingsMenuItemType.RECEIVED_RATINGS -> {
                tracker.trackAction("ratings_received_click")
                activity.startActivity(IntentFactory.createReceivedRatingsIntent(activity))
            }
        }
    }
}
