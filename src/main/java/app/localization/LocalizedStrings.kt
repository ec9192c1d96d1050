/*
 * Resolves strings in the language from languageProvider rather than the Context's own
 * configuration. Each call asks the provider again. Resources for a non-default language are built
 * once from a copied Configuration and then reused from the cache.
 */
package app.localization

import android.content.Context
import android.content.res.Configuration
import android.content.res.Resources
import java.util.Locale

class LocalizedStrings(private val context: Context, private val languageProvider: () -> String) : LocalizedResources {
  override fun getString2(id: Int): String {
    val localizedResources = getLocalizedResources(context)
    val string = localizedResources.getString(id)
    return string
  }

  override fun getFormattedString(id: Int, vararg formatArgs: Any): String {
    val localizedResources = getLocalizedResources(context)
    val string = localizedResources.getString(id, *formatArgs)
    return string
  }


  /**
   * Keyed by language code after the oz-to-uz replacement, so both codes share one entry.
   */
  private val resourcesCache = mutableMapOf<String, Resources>()

  private fun getLocalizedResources(context: Context): Resources = run {
    // "oz" is looked up under the "uz" locale
    val language = languageProvider().replace("oz", "uz")
    val defaultLocale =
        java.util.Locale
            .getDefault().language == language
    // Only the language part is compared with the JVM default, not the country, and this path
    // skips the cache.
    if (defaultLocale) return@run context.resources
    resourcesCache[language]
        ?: run {
          val config = Configuration(context.resources.configuration)
          config.setLocale(java.util.Locale(language))
          val configContext = context.createConfigurationContext(config) ?: return@run context.resources
          val newResources = configContext.resources
          resourcesCache[language] = newResources
          newResources ?: context.resources
        }
  }
}
