package com.norravia.velrafen.ratings.ui

import com.fixeads.olxportugal.R

/** The dashboard's review filter chips; the lowercase name is the reviews API's ratingType. */
enum class ReviewFilter(val emptyTextRes: Int) {
    All(R.string.rm_dashboard_reviews_empty),
    Positive(R.string.rm_dashboard_reviews_empty_positive),
    Negative(R.string.rm_dashboard_reviews_empty_negative),
}
