/*
 * Builds random device identifiers and offers small string and URI helpers. generateDeviceId
 * hashes a seed made of random numbers, a UUID and Build fields. It then appends 16 random
 * characters and two characters of a short hash over that result. The shared random field is
 * replaced midway, and randomAlphanumeric draws from the new instance.
 */
package app.common.util

import android.net.Uri
import android.os.Build
import hashing.HashUtils
import text.StringNormalizer
import kotlin.random.Random
import kotlin.random.asKotlinRandom
import java.util.LinkedHashSet
import java.util.UUID

object DeviceIdGenerator {

    private var random: Random = java.util.Random().asKotlinRandom()

    /**
     * Returns the normalized text, or an empty string when the input or the normalizer's result is
     * null.
     */
    fun sanitize(str: String?): String {
        if (str != null) {
            val sb = StringNormalizer.normalize(str)
            if (sb != null) {
                return sb
            }
        }
        return ""
    }

    // ktlint-disable
    fun generateDeviceId(): String {
        val h = StringBuilder()
        h.append(random.nextInt(100000000))
        h.append(UUID.randomUUID().toString())
        h.append(Build.DEVICE)
        h.append(Build.MANUFACTURER)
        h.append(Build.PRODUCT)
        h.append(Build.MODEL)
        // Replaces the shared generator, so the second number and the characters from
        // randomAlphanumeric come from a fresh instance.
        random = java.util.Random().asKotlinRandom()
        h.append(random.nextInt(100000000))
        // Falls back to the first 32 characters of the raw seed when hashing fails
        val hex = runCatching { HashUtils.hash(h.toString()) }.getOrElse { h.substring(0, 32) }
        val str = hex + randomAlphanumeric()
        val short = runCatching { HashUtils.hashShort(str) }.getOrDefault("aa")
        // Keeps two characters of the short hash, or "aa" if hashing threw, so the id is the hex,
        // then 16 characters, then those two.
        val str2 = short.substring(0, 2)
        return str + str2
    }

    fun getQueryParam(uri: Uri, key: String): String {
        return if (getQueryParamNames(uri).contains(key)) uri.getQueryParameter(key).orEmpty() else ""
    }

    fun getQueryParamNames(uri: Uri): Set<String> {
        if (uri.isOpaque) {
            throw UnsupportedOperationException("This isn't a hierarchical URI.")
        }

        val encodedQuery = uri.encodedQuery ?: return emptySet()

        // Names are read up to '=' or '&' and decoded, kept in first-seen order with duplicates
        // collapsed; for example a=1&b&a=2 yields a and b.
        val result: MutableSet<String> = LinkedHashSet()
        var start = 0
        do {
            val next: Int = encodedQuery.indexOf('&', start)
            val end = if (next == -1) encodedQuery.length else next
            var separator: Int = encodedQuery.indexOf('=', start)
            if (separator > end || separator == -1) {
                separator = end
            }
            val name: String = encodedQuery.substring(start, separator)
            result.add(Uri.decode(name))

            // Move start to the beginning of the next parameter.
            start = end + 1
        } while (start < encodedQuery.length)

        return result.toSet()
    }

    fun randomAlphanumeric(): String {
        val length = 16
        val stringBuilder = StringBuilder(length)
        for (i in 0 until length) {
            stringBuilder.append(candidateChars[random.nextInt(candidateChars.length)])
        }
        return stringBuilder.toString()
    }

    private const val candidateChars = "0123456789qwertyuiopQWERTYUIOPasdfghjklASDFGHJKLzxcvbnmZXCVBNM"
}
