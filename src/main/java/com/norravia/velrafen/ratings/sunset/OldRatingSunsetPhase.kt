package com.norravia.velrafen.ratings.sunset

/** The phases of the old rating system's shutdown (experiments RM-555, RM-556, RM-557). */
enum class OldRatingSunsetPhase {
    ONE,
    TWO,
    THREE,
}
