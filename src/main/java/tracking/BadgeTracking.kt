package tracking

import com.norravia.velrafen.badges.Badge

/** The seller's badges shown with an event (UserAdsActivity's badge clicks): their types. */
fun TrackingScope.trackBadges(badges: List<Badge>) {
    params["badges"] = badges.mapNotNull { it.type?.name?.lowercase() }.joinToString(",")
}
