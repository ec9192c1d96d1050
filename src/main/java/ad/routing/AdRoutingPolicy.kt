/*
 * Answers per-country ad questions: country support, category eligibility, and which of three
 * caller-supplied actions an ad routes to.
 */
package ad.routing

import com.norravia.common.core.Country
import com.norravia.common.data.openapi.Ad
import core.util.ExperimentHelper
import app.myads.access.CompatibilitySection

class AdRoutingPolicy(
    private val country: Country,
    private val experimentHelper: ExperimentHelper,
) {

    fun isCountrySupported() = CompatibilitySection.supportedCategories().keys.contains(country)

    fun hasAllowedCategory(ad: Ad): Boolean {
        if (!ad.isBusiness || !ad.externalUrl.isNullOrEmpty()) return false

        // A country absent from the map gives null, which == true turns into false.
        return CompatibilitySection.supportedCategories()[country]?.contains(ad.category?.id) == true
    }

    fun isCarsExperimentEnabled() = experimentHelper.isEnabled("CARS-58137")

    fun routeAd(
        ad: Ad,
        businessUserAds: () -> Unit,
        userAds: () -> Unit,
        adDetail: () -> Unit,
    ) {
        when {
            // Order matters: a non-empty subdomain wins even when the user's other ads are
            // enabled.
            !ad.subDomain.isNullOrEmpty() -> businessUserAds.invoke()
            ad.user.otherAdsEnabled -> userAds.invoke()
            else -> adDetail.invoke()
        }
    }
}
