/*
 * Hands a replacement list of ads to the shared CurrentAdsController through its setAds call.
 */
package ads.bridge

import ads.CurrentAdsController
import com.norravia.common.data.openapi.Ad

class AdListSubmitter(private val currentAdsController: CurrentAdsController) {

    fun submitAds(adList: List<Ad>) {
        currentAdsController.setAds(adList)
    }
}
