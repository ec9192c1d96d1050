/*
 * Sets the campaign source or marks the list source as RECOMMENDED on an ad; a null ad is ignored.
 */
package app.ad.campaign

import com.norravia.common.data.openapi.Ad
import com.norravia.common.data.openapi.SourceType

fun setCampaignSource(ad: Ad?, campaignSource: String) {
    ad?.campaignSource = campaignSource
}

fun setRecommendedSource(ad: Ad?) {
    ad?.adListSource = SourceType.RECOMMENDED
}
