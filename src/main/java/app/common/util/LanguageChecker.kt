/*
 * Decides whether a given language code differs from the locale's language, and reports a
 * difference only when the code is non-null and more than one language is supported.
 */
package app.common.util

import androidx.annotation.VisibleForTesting
import java.util.Locale

class LanguageChecker(
    private val locale: Locale,
    private val supportedLanguages: Array<String>,
) {

    @VisibleForTesting
    fun getLanguageCode(): String {
        val languageCode = locale.language
            .lowercase(locale)
        // Comparisons use oz for a uz locale, so isNotCurrentLanguage("oz") is false there.
        return if (languageCode == "uz") {
            "oz"
        } else {
            languageCode
        }
    }

    fun isNotCurrentLanguage(safeLanguage: String?): Boolean =
        safeLanguage != null &&
            supportedLanguages.size > 1 &&
            !getLanguageCode().equals(other = safeLanguage, ignoreCase = true)
}
