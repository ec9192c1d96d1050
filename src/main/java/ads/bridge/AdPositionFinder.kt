/*
 * Reports the position of an ad, found by id, by asking the shared CurrentAdsController.
 */
package ads.bridge

import ads.CurrentAdsController

class AdPositionFinder(private val currentAdsController: CurrentAdsController) {

    fun indexOfAd(id: String?): Int {
        return currentAdsController.getAdPosition(id)
    }
}
