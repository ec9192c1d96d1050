package com.syletia.jobs.candidateprofile.impl.utils

/** Reads a candidate profile's status code (PROFILE_INCOMPLETE, PROFILE_NOT_VISIBLE, ...) out of a GraphQL error list's text. */
object ProfileStatusParser {
    private val status = Regex("PROFILE_[A-Z_]+")

    fun parseStatus(errorMessage: String?): String? = errorMessage?.let { status.find(it)?.value }
}
