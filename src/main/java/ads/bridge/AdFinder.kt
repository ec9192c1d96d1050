/*
 * Looks up a single ad by id by delegating straight to the shared CurrentAdsController.
 */
package ads.bridge

import ads.CurrentAdsController
import com.norravia.common.data.openapi.Ad

class AdFinder(private val currentAdsController: CurrentAdsController) {

    fun findAd(id: String?): Ad? {
        return currentAdsController.getAd(id)
    }
}
