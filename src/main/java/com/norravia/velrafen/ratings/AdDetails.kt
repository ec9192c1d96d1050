package com.norravia.velrafen.ratings

/** The ad a review was given for, as the rating dashboard shows it. */
data class AdDetails(
    val categoryName: String?,
)
