package analytics

import tracking.TrackingScope

/** Which of the owner's ads the premium carousel is shown for. */
fun TrackingScope.setEligibleMyAds(eligibleMyAds: String) {
    params["eligible_my_ads"] = eligibleMyAds
}
