package sellercard

import com.norravia.common.data.openapi.Ad
import com.norravia.listing.selleradcard.SellerAdCardFlags
import core.util.ExperimentHelper

/**
 * The seller card experiment of the search results (written from its caller, SearchResultFragment):
 * whether the list shows the seller card, in its "check ads" variant, and where the card's
 * "check ads" button leads. The experiment's key is handed in by the wiring.
 */
class SellerAdCardExperimentHelper(
    private val experimentHelper: ExperimentHelper,
    private val experimentKey: String,
) {

    fun isExperimentEnabled(): Boolean = SellerAdCardFlags.isEnabled() && experimentHelper.isEnabled(experimentKey)

    fun isCheckAdsVariant(): Boolean = experimentHelper.experiment(experimentKey).value<Boolean>()

    /**
     * A business seller's ads open on its shop page, a private seller's on its ads list; an ad
     * without a known seller opens the ad itself.
     */
    fun onCheckAdsClick(
        ad: Ad,
        onNavigateToProfile: () -> Unit,
        onNavigateToAdList: () -> Unit,
        onNavigateToAd: () -> Unit,
    ) {
        when {
            ad.user.id.isBlank() -> onNavigateToAd()
            ad.isBusiness || ad.user.isBusiness -> onNavigateToProfile()
            else -> onNavigateToAdList()
        }
    }
}
