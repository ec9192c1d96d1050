package com.norravia.velrafen.feedback

/** Where a feedback form was opened from, as tracking reports it. */
enum class FeedbackSource(val value: String) {
    Push("push"),
    Rating("rating"),
}
