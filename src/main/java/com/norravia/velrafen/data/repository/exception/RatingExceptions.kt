package com.norravia.velrafen.data.repository.exception

/**
 * Failures of rating submission, kept as objects so callers can match them by type in a when.
 */
sealed class RatingExceptions : Exception() {

    /** Rating already submitted. */
    data object AlreadySubmitted : RatingExceptions()

    /** Rating time have expired. */
    data object Expired : RatingExceptions()
}
