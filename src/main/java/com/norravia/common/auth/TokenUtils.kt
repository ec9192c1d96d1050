package com.norravia.common.auth

import java.util.concurrent.TimeUnit

/**
 * Requires two dot-separated segments; the third segment and its dot are optional.
 */
private val jwtPattern: Regex = "^[A-Za-z0-9-_=]+\\.[A-Za-z0-9-_=]+\\.?[A-Za-z0-9-_.+/=]*$".toRegex()

fun String.matchesJwt(): Boolean {
    return jwtPattern.matches(this)
}

// The token is treated as expired 65 seconds before its actual expiry
fun Credentials.isExpired(timestamp: Long): Boolean {
    // expiresIn is in seconds and the timestamps in milliseconds. With expiresIn 3600 and
    // acquiredTimestamp 1000, it is expired after 3536000. When expiresIn is under 65, it is
    // expired right after acquiredTimestamp.
    return timestamp > acquiredTimestamp + TimeUnit.SECONDS.toMillis((expiresIn - 65L).coerceAtLeast(0L))
}
