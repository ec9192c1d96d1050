package localization

import android.content.Context
import android.content.res.Configuration
import android.content.res.Resources
import java.util.Locale

class LocaleStringResolver(
    private val languageProvider: () -> String
) : LocalizedResources {

    /**
     * Keyed by language code only, so Resources created from the first context are reused for
     * later contexts that ask for the same language.
     */
    private val resourcesCache = mutableMapOf<String, Resources>()

    override fun getString(context: Context, resId: Int): String {
        return getLocalizedResources(context).getString(resId)
    }

    override fun getQuantityString(context: Context, resId: Int, quantity: Int, vararg formatArgs: Any): String {
        return getLocalizedResources(context).getQuantityString(resId, quantity, *formatArgs)
    }

    private fun getLocalizedResources(context: Context): Resources {
        // Read on every lookup, so a language change applies to the next string without rebuilding
        // this resolver.
        val selectedLanguage = languageProvider()

        // Check if system locale matches selected language
        val systemLanguage = Locale.getDefault().language

        // If system language is already the selected language,
        // the system resources are already localized
        if (systemLanguage == selectedLanguage) {
            return context.resources
        }

        // Otherwise, look up cached resources for the selected language
        resourcesCache[selectedLanguage]?.let { return it }
        // Copying the current configuration keeps every other qualifier; only the locale differs.
        val config = Configuration(context.resources.configuration).apply {
            setLocale(Locale(selectedLanguage))
        }
        // Only resources of a successfully created localized context are cached
        val localizedContext = context.createConfigurationContext(config) ?: return context.resources
        val localizedResources = localizedContext.resources
        resourcesCache[selectedLanguage] = localizedResources
        return localizedResources
    }
}
