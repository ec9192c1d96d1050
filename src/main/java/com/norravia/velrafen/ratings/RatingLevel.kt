package com.norravia.velrafen.ratings

/**
 * The seller's reputation level as the score API labels it ("label" of a score, "bucketName" of a
 * bucket). None stands for a missing or unknown label.
 */
enum class RatingLevel(val apiName: String) {
    None("none"),
    Poor("poor"),
    Fair("fair"),
    Good("good"),
    VeryGood("very_good"),
    Excellent("excellent");

    /** The rating dashboard header's background: a warm tint for the levels to improve. */
    val headerBackgroundColorRes: Int
        get() = if (this == Poor || this == Fair) com.fixeads.olxportugal.R.color.olx_blue_bg_light else com.fixeads.olxportugal.R.color.olx_teal_bg_light

    /** The rating bucket view's background: the header's tint. */
    val backgroundColorRes: Int
        get() = headerBackgroundColorRes

    /** The rating bucket view's icon. */
    val iconRes: Int
        get() = com.fixeads.olxportugal.R.drawable.olx_ic_rating

    /** The circle behind the bucket view's icon, in the tint of the background. */
    val iconBackgroundColorRes: Int
        get() = if (this == Poor || this == Fair) com.fixeads.olxportugal.R.color.olx_blue_light else com.fixeads.olxportugal.R.color.olx_teal_light

    companion object {
        /** The level with this API label, ignoring case; null when the label is unknown. */
        fun fromName(name: String?): RatingLevel? =
            entries.firstOrNull { it.apiName.equals(name, ignoreCase = true) || it.name.equals(name, ignoreCase = true) }
    }
}
