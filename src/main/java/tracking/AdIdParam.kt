package tracking

import analytics.AdAnalytics

/** The ad's id in an event's parameters, as AdAnalytics writes it (RatingsTracker and others call it on the scope). */
fun TrackingScope.setAdId(adId: Any?) = AdAnalytics.setAdId(this, adId)
