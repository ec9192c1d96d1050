package currentads

import ads.CurrentAdsController

/** The id of the ad as a candidate of the current listing (written from JobsAdDetailsHelperImpl): null when the listing lacks it. */
fun CurrentAdsController.candidateIdFor(adId: String): String? = getAd(adId)?.id
