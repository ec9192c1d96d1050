/*
 * Builds a language-country locale tag and the marketplace base URL for a country, switching to a
 * staging host when staging is true.
 */
package locale2

import com.norravia.common.core.Country
import java.util.Locale

class LocaleSettings(
    private val staging: Boolean,
    private val country: Country,
    private val language: String
) {
    /**
     * Language "pl" with country code "pl" gives "pl-PL"; uppercasing uses the device's default
     * locale.
     */
    val localeCode: String
        get() = "$language-" + country.code.uppercase(
            Locale.getDefault()
        )

    fun baseUrl(): String {
        val hostname = "www.marketplace." + country.code + ".example/"
        return if (staging.not()) "https://$hostname" else "https://www." + country.code + ".stg.eu.marketplace.example/"
    }
}
