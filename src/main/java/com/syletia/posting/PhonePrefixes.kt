/*
 * Maps a lowercase two-letter country code to the dialling prefix digits listed for that country,
 * written without a plus sign.
 */
package com.syletia.posting

object PhonePrefixes {
    val kazakhstanCodes = listOf("7", "997")
    val ukraineCodes = listOf("380")
    val uzbekistanCodes = listOf("998")
    val bulgariaCodes = listOf("359")
    val romaniaCodes = listOf("4")
    val portugalCodes = listOf("351")
    val polandCodes = listOf("48")

    fun getPrefixesForCountry(countryCode: String): List<String> {
        // Matching is exact, so "KZ" or an unlisted code gives an empty list.
        return when (countryCode) {
            "kz" -> kazakhstanCodes
            "ua" -> ukraineCodes
            "uz" -> uzbekistanCodes
            "bg" -> bulgariaCodes
            "ro" -> romaniaCodes
            "pt" -> portugalCodes
            "pl" -> polandCodes
            else -> emptyList()
        }
    }
}
