/*
 * Supplies a menu whose rate-seller item opens the feedback screen for the ad's seller, passing
 * seller, ad and buyer data for tracking in the intent.
 */
package feedback.menu

import android.content.Context
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import androidx.core.view.MenuProvider
import app.rating.Ids
import app.rating.R
import com.norravia.common.data.ad.PhotoSize
import com.norravia.common.data.openapi.Ad
import com.norravia.velrafen.feedback.FeedbackTrackingInfo
import com.norravia.velrafen.feedback.ui.FeedbackActivity
import tracking.TrackerSession

class SellerFeedbackMenuProvider(
    private val context: Context,
    private val ad: Ad,
    private val userIdProvider: TrackerSession<*>
) : MenuProvider {
    override fun onCreateMenu(menu: Menu, menuInflater: MenuInflater) {
        menuInflater.inflate(R.menu.menu_seller_feedback_debug, menu)

    }

    /**
     * Only the rate-seller item is handled here; returning false for any other item leaves it
     * unconsumed.
     */
    override fun onMenuItemSelected(menuItem: MenuItem): Boolean {
        return when (menuItem.itemId) {
            Ids.action_rate_seller -> {
                val sellerId = ad.user.id
                val adId = ad.id
                val buyerId = userIdProvider.get() as String
                val adTitle = ad.title
                // Gives an 80 by 80 thumbnail URL of the first photo, or null when the ad has no
                // photos.
                val adImageUrl = ad.photos?.firstOrNull()?.getUrl(PhotoSize(80, 80))

                // The profile picture is requested only when the seller has a photo URL.
                context.startActivity(
                    FeedbackActivity.createIntent(
                        context = context,
                        sellerName = ad.user.name,
                        pictureUrl = ad.user.photo,
                        showProfilePicture = ad.user.photo != null,
                        trackingInfo = FeedbackTrackingInfo("", buyerId, sellerId, adId, adTitle, adImageUrl)
                    )
                )
                return true
            }
            else -> false
        }
    }
}
