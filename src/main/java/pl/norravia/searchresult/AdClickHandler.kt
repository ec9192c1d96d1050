package pl.norravia.searchresult

import com.norravia.common.data.openapi.Ad

/**
 * Wrapper that routes seller card ad clicks to the fragment's onSellerCardCheckAdsClick.
 */
internal class AdClickHandler(
    private val fragment: SearchResultFragment
) {
    /**
     * Forwards the clicked seller-card ad to the fragment unchanged.
     */
    suspend operator fun invoke(ad: Ad) {
        fragment.onSellerCardCheckAdsClick(ad)
    }
}
