package com.norravia.velrafen.helpurls

/** The help pages to keep for the current locale, with when they were fetched (epoch millis). */
data class HelpUrlRequest(
    val fetchedAt: Long,
    val contactUsUrl: String,
    val deleteAccountUrl: String,
    /** The rating help page (ImproveRatingViewModel's read-more link); none is stored yet. */
    val url: String = "",
    /** The improve-your-rating help page (the rating dashboard's); none is stored yet. */
    val improveUrl: String = "",
    /** The ratings FAQ page (the rating dashboard's); none is stored yet. */
    val feedbackUrl: String = "",
)
