package app.listing.mapping

import com.norravia.listing.AdsIdsModel
import com.norravia.listing.responses.AdsIdsResponse

/**
 * Maps the AdsIdsResponse to the AdsIdsModel, converting the list of integer IDs
 * to a list of string IDs.
 */
fun AdsIdsResponse.toAdsIdsModel(): AdsIdsModel {
    // A null ids list stays null rather than becoming empty; each element is passed through
    // toInt() first, so a value like 12.0 becomes "12" and any fraction is dropped.
    val stringIds = ids?.map { it.toInt().toString() }
    return AdsIdsModel(stringIds)
}
