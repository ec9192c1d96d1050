/*
 * Exposes the controller's current ads as a property whose getter re-reads the controller on every
 * access.
 */
package ads.bridge

import ads.CurrentAdsController
import com.norravia.common.data.openapi.Ad

class AdListProvider(private val currentAdsController: CurrentAdsController) {

    val ads: List<Ad>
        get() = currentAdsController.getAds()
}
