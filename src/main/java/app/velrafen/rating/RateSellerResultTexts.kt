/*
 * Resolves the header and description strings for a RateSellerResult through Resources. Every
 * result has a header, but getDescription can return null, so callers must handle a missing
 * description.
 */
package app.velrafen.rating

import android.content.res.Resources
import app.drawable.StringResources
import com.norravia.velrafen.ui.rate.RateSellerResult

class RateSellerResultTexts(
  private val resources: Resources
) {
  fun getString(resId: Int): String = resources.getString(resId)

  fun getDescription(result: RateSellerResult) =
    when (result) {
      // A null id here short-circuits the ?.let below, so no string lookup happens and
      // ALREADY_SUBMITTED gets no description.
      RateSellerResult.ALREADY_SUBMITTED -> null

      RateSellerResult.EXPIRED -> StringResources.rm_rate_seller_result_expired_description
      RateSellerResult.NEGATIVE -> StringResources.rm_rate_seller_result_negative_description
      RateSellerResult.POSITIVE -> StringResources.rm_rate_seller_result_positive_description
    }?.let { getString(it) }

  /**
   * Picks the resource id first and then makes a single getString call, so every one of the four
   * results returns a non-null header.
   */
  fun getHeader(result: RateSellerResult): String =
    getString(
      when (result) {
        RateSellerResult.ALREADY_SUBMITTED -> StringResources.rm_rate_seller_result_already_rated_header
        RateSellerResult.EXPIRED -> StringResources.rm_rate_seller_result_expired_header
        RateSellerResult.NEGATIVE -> StringResources.rm_rate_seller_result_negative_header
        RateSellerResult.POSITIVE -> StringResources.rm_rate_seller_result_positive_header
      }
    )
}
