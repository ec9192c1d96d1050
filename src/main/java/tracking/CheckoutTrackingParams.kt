package tracking

import analytics.AdAnalytics
import com.norravia.common.data.openapi.Ad

/** The ad's id and seller kind (AdAnalytics.addAd); nothing for no ad. */
fun TrackingScope.putAd(ad: Ad?) {
    ad?.let { AdAnalytics.addAd(this, it) }
}
