/*
 * Maps a lowercase two-letter country code to its dial prefix digits, without a plus sign; unknown
 * codes yield an empty string.
 */
package com.norravia.phoneverification.impl.enterphone

internal object CountryDialCodes {
    fun countryToDialCode(countryCode: String): String = when (countryCode) {
        "bg" -> "359" // Bulgaria
        "pl" -> "48" // Poland
        "pt" -> "351" // Portugal
        "ro" -> "4" // Romania
        "uz" -> "998" // Uzbekistan
        "kz" -> "7" // Kazakhstan
        "ua" -> "380" // Ukraine
        else -> ""
    }
}
