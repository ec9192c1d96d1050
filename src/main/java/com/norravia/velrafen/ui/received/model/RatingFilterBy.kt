package com.norravia.velrafen.ui.received.model

/** A filter chip of the received ratings list: deleted ratings, or ratings of [Rating.value] stars. */
sealed interface RatingFilterBy {
    data object Deleted : RatingFilterBy

    data class Rating(val value: Int) : RatingFilterBy
}
