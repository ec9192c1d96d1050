package com.norravia.velrafen.ratings

import reputation.R

/** The level's name as the received list shows it (string resource), written from its caller. */
val RatingLevel.label: Int
    get() = when (this) {
        RatingLevel.None -> R.string.rm_rating_level_none
        RatingLevel.Poor -> R.string.rm_rating_level_poor
        RatingLevel.Fair -> R.string.rm_rating_level_fair
        RatingLevel.Good -> R.string.rm_rating_level_good
        RatingLevel.VeryGood -> R.string.rm_rating_level_very_good
        RatingLevel.Excellent -> R.string.rm_rating_level_excellent
    }
