package mapping

import com.norravia.listing.AdsTotal
import com.norravia.listing.responses.AdsTotalResponse

/** The filter screen's ad count (written from AdsFilteringViewModel); the response gives no suggestions or facets. */
fun AdsTotalResponse.toAdsTotal(): AdsTotal = AdsTotal(
    totalCount = data.totalElements,
    elviRioId = null,
    noResult = null,
    priceFacets = emptyList(),
)
