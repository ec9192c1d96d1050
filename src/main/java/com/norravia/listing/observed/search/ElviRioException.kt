/*
 * Exception carrying a message, an optional cause and a limit flag.
 */
package com.norravia.listing.observed.search

class ElviRioException(
    override val message: String,
    val limit: Boolean,
    cause: Throwable?
) : Exception(message, cause)
