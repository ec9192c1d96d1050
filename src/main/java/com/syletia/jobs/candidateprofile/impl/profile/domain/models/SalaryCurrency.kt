package com.syletia.jobs.candidateprofile.impl.profile.domain.models

/**
 * The salary currencies (written from its caller, CandidateProfileBindingsKt, which shows a
 * currency code by its display name). The code names no currency, so none is listed here; a code
 * with no entry is shown as it is.
 */
enum class SalaryCurrency(val code: String, val displayName: String) {
    ;

    companion object {
        fun displayName(code: String?): String = entries.find { it.code == code }?.displayName ?: code.orEmpty()

        /** The currencies' names, in order (the salary card's currency menu); no entry names a country. */
        fun options(countryCode: String): List<String> = entries.map { it.displayName }

        /** The name of the currency with that code; null for none. */
        fun fromCode(code: String?): String? = entries.find { it.code == code }?.displayName

        /** The name of a currency option's value (the profile's country options). */
        fun fromValue(value: String): String? = fromCode(value)

        /** The code of the currency of that name (the preferences page's save). */
        fun from(displayName: String): String? = entries.find { it.displayName == displayName }?.code

        /** The code a country's salaries default to: the first currency (no entry names a country). */
        fun defaultFor(countryCode: String): String? = entries.firstOrNull()?.code

        /** The currencies' names, in order (the salary sheet's currency spinner); no entry names a country. */
        fun getCurrencies(countryCode: String): MutableList<String> = options(countryCode).toMutableList()

        /** The code of the currency of that name (the salary sheet's save); null for none. */
        fun fromCode(currency: String, countryCode: String): String? = from(currency)
    }
}
