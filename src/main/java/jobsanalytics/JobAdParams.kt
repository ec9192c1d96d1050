package jobsanalytics

import analytics.AdAnalytics
import com.norravia.common.data.openapi.Ad
import tracking.TrackingScope

/** A job ad's parameters in a jobs event: the ad's id and its seller's kind. */
fun TrackingScope.jobAdParams(ad: Ad) {
    AdAnalytics.addAdParams(this, ad)
}
