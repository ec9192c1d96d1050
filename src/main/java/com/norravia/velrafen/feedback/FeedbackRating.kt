package com.norravia.velrafen.feedback

/** A buyer's rating of a transaction; value is what the feedback form keeps, the lowercase name what the API sends. */
enum class FeedbackRating(val value: Int) {
    Bad(1),
    Good(2),
    Great(3);

    /** The form's background colour for this rating (the code names no colours: plain light tints, dark ones in dark mode). */
    val colorRes: Int
        get() = when (this) {
            Bad -> com.fixeads.olxportugal.R.color.feedback_bad
            Good -> com.fixeads.olxportugal.R.color.feedback_good
            Great -> com.fixeads.olxportugal.R.color.feedback_great
        }

    /** The rating's face on the form's slider and on a review row. */
    val iconRes: Int
        get() = when (this) {
            Bad -> com.fixeads.olxportugal.R.drawable.olx_feedback_bad
            Good -> com.fixeads.olxportugal.R.drawable.olx_feedback_good
            Great -> com.fixeads.olxportugal.R.drawable.olx_feedback_great
        }

    /** The rating's name, under the form's slider and as a review row's face description. */
    val textRes: Int
        get() = when (this) {
            Bad -> com.fixeads.olxportugal.R.string.srt_feedback_rating_bad
            Good -> com.fixeads.olxportugal.R.string.srt_feedback_rating_good
            Great -> com.fixeads.olxportugal.R.string.srt_feedback_rating_great
        }

    companion object {
        fun fromValue(value: Int): FeedbackRating? = entries.firstOrNull { it.value == value }

        fun parse(name: String): FeedbackRating? = entries.firstOrNull { it.name.equals(name, ignoreCase = true) }
    }
}
