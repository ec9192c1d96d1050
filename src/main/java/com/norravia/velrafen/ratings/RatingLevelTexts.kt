package com.norravia.velrafen.ratings

import com.fixeads.olxportugal.R

/** The level's title in the rating title line: its name, as the received list shows it. Written from RatingTextFormatter. */
val RatingLevel.titleRes: Int
    get() = label

/** The sentence after the title in the long form of the rating title line. */
val RatingLevel.longSummaryRes: Int
    get() = when (this) {
        RatingLevel.None -> R.string.srt_rating_level_none_summary_long
        RatingLevel.Poor -> R.string.srt_rating_level_poor_summary_long
        RatingLevel.Fair -> R.string.srt_rating_level_fair_summary_long
        RatingLevel.Good -> R.string.srt_rating_level_good_summary_long
        RatingLevel.VeryGood -> R.string.srt_rating_level_very_good_summary_long
        RatingLevel.Excellent -> R.string.srt_rating_level_excellent_summary_long
    }

/** The words after the title in the short form of the rating title line. */
val RatingLevel.shortSummaryRes: Int
    get() = when (this) {
        RatingLevel.None -> R.string.srt_rating_level_none_summary_short
        RatingLevel.Poor -> R.string.srt_rating_level_poor_summary_short
        RatingLevel.Fair -> R.string.srt_rating_level_fair_summary_short
        RatingLevel.Good -> R.string.srt_rating_level_good_summary_short
        RatingLevel.VeryGood -> R.string.srt_rating_level_very_good_summary_short
        RatingLevel.Excellent -> R.string.srt_rating_level_excellent_summary_short
    }
