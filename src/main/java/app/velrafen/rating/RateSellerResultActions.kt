/*
 * Maps a RateSellerResult to the RateSellerResultAction values offered after a rating, with each
 * action's label loaded from Resources. Each method is an exhaustive when over the four results.
 * Inline, next and finish actions are chosen separately, so callers combine the three lists
 * themselves.
 */
package app.velrafen.rating

import android.content.res.Resources
import app.drawable.StringResources
import com.norravia.velrafen.ui.rate.RateSellerResult
import com.norravia.velrafen.ui.rate.result.actions.RateSellerResultAction
import com.norravia.velrafen.ui.rate.result.actions.RateSellerResultActionType

class RateSellerResultActions(
  private val resources: Resources
) {
  fun getString(resId: Int): String = resources.getString(resId)

  /**
   * Only NEGATIVE produces inline actions: report ad first, then report seller. EXPIRED, POSITIVE
   * and ALREADY_SUBMITTED return an empty list.
   */
  fun getResultActions(result: RateSellerResult) =
    when (result) {
      RateSellerResult.NEGATIVE ->
        listOf(
          RateSellerResultAction(
            type = RateSellerResultActionType.REPORT_AD,
            text = getString(StringResources.rm_rate_seller_result_negative_description_report_ad_clickable)
          ),
          RateSellerResultAction(
            type = RateSellerResultActionType.REPORT_SELLER,
            text = getString(StringResources.rm_rate_seller_result_negative_description_report_seller_clickable)
          )
        )

      RateSellerResult.EXPIRED,
      RateSellerResult.POSITIVE,
      RateSellerResult.ALREADY_SUBMITTED -> emptyList()
    }

  /**
   * Returns null only for NEGATIVE or POSITIVE when hasPendingRatings is false. EXPIRED and
   * ALREADY_SUBMITTED always return the pending-ratings-list action, whatever the flag says.
   */
  fun getNextAction(
    result: RateSellerResult,
    hasPendingRatings: Boolean
  ): RateSellerResultAction? =
    when (result) {
      RateSellerResult.NEGATIVE,
      RateSellerResult.POSITIVE ->
        if (hasPendingRatings) {
          RateSellerResultAction(
            type = RateSellerResultActionType.RATE_NEXT_SELLER,
            text = getString(StringResources.rm_rate_seller_result_rate_next_seller_action)
          )
        } else {
          null
        }

      RateSellerResult.EXPIRED,
      RateSellerResult.ALREADY_SUBMITTED ->
        RateSellerResultAction(
          type = RateSellerResultActionType.SHOW_PENDING_RATINGS_LIST,
          text = getString(StringResources.rm_rate_seller_result_go_to_sellers_to_rate_action)
        )
    }

  /**
   * Never null: NEGATIVE and POSITIVE end with FINISH, while EXPIRED and ALREADY_SUBMITTED lead to
   * GO_TO_HOMEPAGE instead.
   */
  fun getFinishAction(result: RateSellerResult) =
    when (result) {
      RateSellerResult.NEGATIVE,
      RateSellerResult.POSITIVE ->
        RateSellerResultAction(
          type = RateSellerResultActionType.FINISH,
          text = getString(StringResources.rm_rate_seller_result_finish_action)
        )

      RateSellerResult.EXPIRED,
      RateSellerResult.ALREADY_SUBMITTED ->
        RateSellerResultAction(
          type = RateSellerResultActionType.GO_TO_HOMEPAGE,
          text = getString(StringResources.rm_rate_seller_result_go_to_homepage_action)
        )
    }
}
