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
    val helpAnalyticsName: String,
    val countries: List<String>,
    /** The amounts that give a badge, lowest first; the last is reached by any larger amount too. */
    val levels: List<BadgeLevel>,
) {
    Delivery(
        apiName = "delivery",
        scopeName = "delivery",
        trackingName = "badge_delivery",
        analyticsName = "badge_delivery_click",
        helpAnalyticsName = "badge_delivery_help_click",
        countries = listOf("pl", "pt", "ro", "bg", "ua"),
        levels = listOf(
            BadgeLevel(BadgeColor.BRONZE, 10, false),
            BadgeLevel(BadgeColor.BRONZE, 25, false),
            BadgeLevel(BadgeColor.SILVER, 50, false),
            BadgeLevel(BadgeColor.SILVER, 100, false),
            BadgeLevel(BadgeColor.GOLD, 250, true),
        ),
    );

    companion object {
        /** The badge type with this API name; null for a badge the app does not know. */
        fun fromName(name: String?): BadgeType? = entries.firstOrNull { it.apiName.equals(name, ignoreCase = true) }
    }
}
