/*
 * Returns the first Rating filter whose value equals the given number, or null.
 */
package com.norravia.velrafen.ui.received.model

internal fun List<RatingFilterBy>.findRatingByValue(value: Int): RatingFilterBy.Rating? =
    filterIsInstance<RatingFilterBy.Rating>().firstOrNull { it.value == value }
