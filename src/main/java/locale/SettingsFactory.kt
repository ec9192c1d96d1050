/*
 * Companion factory that builds LocaleSettings from the per-screen flag, country and language,
 * passed through unchanged.
 */
package locale

import com.norravia.common.core.Country
import locale2.LocaleSettings

interface SettingsFactory {
    companion object {
        fun create(
            isEnforceAppLanguagePerScreenEnabled: Boolean, country: Country, language: String
        ) = LocaleSettings(isEnforceAppLanguagePerScreenEnabled, country, language)
    }
}
