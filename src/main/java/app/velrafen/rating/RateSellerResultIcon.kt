/*
 * Picks the badge drawable for a rating result. ALREADY_SUBMITTED and POSITIVE get the good badge,
 * and EXPIRED and NEGATIVE get the bad one; the two badges come from different resource holders.
 */
package app.velrafen.rating

import app.drawable.DrawableIds
import app.rating.RatingDrawables
import com.norravia.velrafen.ui.rate.RateSellerResult

class RateSellerResultIcon {
  fun getIconRes(result: RateSellerResult) =
    when (result) {
      RateSellerResult.ALREADY_SUBMITTED,
      RateSellerResult.POSITIVE -> DrawableIds.olx_ic_feedback_badge_good
      RateSellerResult.EXPIRED,
      RateSellerResult.NEGATIVE -> RatingDrawables.olx_ic_rating_feedback_badge_bad
    }
}
