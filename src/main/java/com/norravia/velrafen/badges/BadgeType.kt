package com.norravia.velrafen.badges

/**
 * The kinds of seller badge: apiName is the badge's name in the badge API, the tracking and
 * analytics names go to the trackers, and countries lists the markets where the badge is given.
 */
enum class BadgeType(
    val apiName: String,
    val scopeName: String,
    val trackingName: String,
    val analyticsName: String,
    val countries: List<String>,
) {
    Delivery(
        apiName = "delivery",
        scopeName = "delivery",
        trackingName = "badge_delivery",
        analyticsName = "badge_delivery_click",
        countries = listOf("pl", "pt", "ro", "bg", "ua"),
    );

    companion object {
        /** The badge type with this API name; null for a badge the app does not know. */
        fun fromName(name: String?): BadgeType? = entries.firstOrNull { it.apiName.equals(name, ignoreCase = true) }
    }
}
