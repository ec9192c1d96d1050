package language

import java.util.Locale

/**
 * Picks the language the app talks to the backend in: the first of the device's languages, in the
 * user's order of preference, that the market supports; else the market's first language.
 */
class PreferredLanguageResolver(
    private val supportedLanguages: Array<String>,
    private val deviceLocales: () -> List<Locale>,
) {
    fun resolve(): String {
        val supported = supportedLanguages.map { it.lowercase(Locale.ROOT) }
        val preferred = deviceLocales().map { it.language.lowercase(Locale.ROOT) }.firstOrNull { it in supported }
        return preferred ?: supported.firstOrNull() ?: Locale.getDefault().language
    }
}
