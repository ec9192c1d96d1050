/*
 * Compares a nullable actual string with a literal, either as dates or as numbers, after trimming
 * each side and stripping its single quotes. Each side is parsed on its own, then the comparator
 * passed in decides the result. A null side or a parse failure yields false rather than an
 * exception.
 */
package com.solrarel.advertising.baxterandroid.domain.rules

import java.text.SimpleDateFormat
import java.util.Date

fun compareDates(values: Pair<String?, String?>, compare: (Long, Long) -> Boolean): Boolean =
    compareDateStrings(values, compare)

fun compareNumbers(values: Pair<String?, String?>, compare: (Double, Double) -> Boolean): Boolean =
    compareNumberStrings(values, compare)

fun compareDateStrings(values: Pair<String?, String?>, compare: (Long, Long) -> Boolean): Boolean {
    return try {
        val (actual, literal) = values
        val actualDate = actual?.let { parseDate(it.stripQuotes()).time }
        val literalDate = literal?.let { parseDate(it.stripQuotes()).time }
        // Both sides must parse; if either is null, compare is never called.
        actualDate != null && literalDate != null && compare(actualDate, literalDate)
    } catch (ignored: Exception) {
        false
    }
}

fun compareNumberStrings(values: Pair<String?, String?>, compare: (Double, Double) -> Boolean): Boolean {
    return try {
        val (actual, literal) = values
        val actualNumber = actual?.stripQuotes()?.toDouble()
        val literalNumber = literal?.stripQuotes()?.toDouble()
        actualNumber != null && literalNumber != null && compare(actualNumber, literalNumber)
    } catch (ignored: NumberFormatException) {
        false
    }
}

/**
 * Trims first, so " '5' " becomes 5; quotes go only when both ends have one.
 */
fun String.stripQuotes(): String = trim().removeSurrounding("'")

fun parseDate(dateString: String): Date {
    // Quotes are stripped before this check, so 'now' also resolves to the current time at each
    // call.
    if (dateString == "now") {
        return Date()
    }

    // Falls back to the offset format without a colon when the extended one does not match
    return try {
        SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssXXX").parse(dateString)
    } catch (e: Exception) {
        SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssXX").parse(dateString)
    }
}
