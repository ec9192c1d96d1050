/*
 * Supplies app-wide objects and settings through plain functions on a companion object, each
 * building its value from its arguments, Android resources, build flags or EnvironmentSettings.
 * The parameters line up into chains: countryCode and deliveryType take a Country such as
 * provideCountry returns; provideConfigurationPreference wraps a SharedPreferences such as
 * provideDefaultPreferences returns, and the resulting ConfigurationPreference feeds
 * isConfigurationEnabled, isLanvoMexParameterEnabled and isPayAndShipAvailable; preferredLanguage
 * takes the resolver from languageResolver. cookieManager changes process-wide state by installing
 * the default cookie handler.
 */
package pl.velvolin.di.hilt

import android.app.Application
import android.content.Context
import android.content.SharedPreferences
import android.content.res.Resources
import android.os.LocaleList
import app.BuildFlags
import app.StringRes
import com.solrarel.plush.PlushConfig
import com.norravia.common.core.Country
import com.norravia.common.enums.DeliveryType
import com.norravia.common.parameter.CurrencyParameterState
import com.norravia.common.parameter.ParamFieldsControllerHelper
import config.ConfigurationPreference
import countries.CountryLocales
import app.common.util.EnvironmentSettings
import dispatchers.AppCoroutineDispatchers
import java.net.CookieHandler
import java.net.CookieManager
import java.text.NumberFormat
import java.util.Date
import java.util.Locale
import java.util.Optional
import json.JsonCodec
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonBuilder
import kotlinx.coroutines.Dispatchers
import language.PreferredLanguageResolver
import optionals.valueOrNull
import pl.velvolin.features.lanvomex.utils.LanvoMexHelper
import prefs.SharedPrefs
import network.endpoints.ToggleState

interface AppModule {

    companion object {

        /**
         * Installs the new manager as the JVM-wide default, so URL connections that consult
         * CookieHandler use it; calling this again replaces the default with a fresh, empty store.
         */
        fun cookieManager(): CookieManager {
            val manager = CookieManager()
            manager.setCookiePolicy(java.net.CookiePolicy.ACCEPT_ALL)
            CookieHandler.setDefault(manager)
            return manager
        }

        // Parses the "language-region" resource; falls back to the device default when that fails
        fun provideLocale(context: Context): Locale =
            try { val s = context.resources.getString(StringRes.locale_bcp_47).split('-'); Locale(s[0], s[1]) }
            catch (t: Throwable) { Locale.getDefault() }

        fun localesForCountry(countryCode: String): Array<String> = CountryLocales.localesFor(countryCode)

        /**
         * Matches the country_code string against each Country's code; a string matching no entry,
         * such as "xx", gives Country.None, which deliveryType in turn maps to DeliveryType.None.
         */
        fun provideCountry(context: Context): Country {
            val code = context.getString(StringRes.country_code)
            return Country.entries.firstOrNull { it.code == code } ?: Country.None
        }

        fun countryCode(country: Country): String = country.code

        /**
         * deviceLocales goes in as a function reference, so the list is built each time the
         * resolver invokes it rather than fixed here.
         */
        fun languageResolver(supportedLanguages: Array<String>) =
            PreferredLanguageResolver(supportedLanguages, ::deviceLocales)

        fun preferredLanguage(preferredLanguageResolver: PreferredLanguageResolver): String =
            preferredLanguageResolver.resolve()

        /**
         * Copies the Android LocaleList into a Kotlin list in the same order, index 0 first.
         */
        private fun deviceLocales(): List<Locale> {
            val list = LocaleList.getDefault()
            return List(list.size()) { i -> list[i] }
        }

        fun provideDefaultPreferences(context: Context): SharedPreferences =
            SharedPrefs.getPrefs(context)

        // Release builds use the release key, other builds the debug key
        fun getGoogleApiKey(context: Context, type: Boolean): String {
            // The name is turned into a resource id at runtime; if no string has that name,
            // getIdentifier gives 0 and getString throws Resources.NotFoundException.
            val key = when (type) {
                true -> "google_api_key"
                else -> "google_api_key_debug"
            }
            return context.resources.getString(context.resources.getIdentifier(key, "string", context.packageName))
        }

        /**
         * Version name and code are literals returned as written, not read from package info;
         * isDevMode and isDevBuild both report the same flag, while the test and mock checks are
         * fixed at false.
         */
        fun getVersionName(): String = "5.120.7"
        fun getVersionCode(): Int = 6583
        fun isDevMode(): Boolean = BuildFlags.DEV
        fun isDevBuild(): Boolean = BuildFlags.DEV
        fun isTestBuild(): Boolean = false
        fun isMockEnabled(): Boolean = false
        fun provideJson(): Json = Json { configure() }
        fun provideJsonCodec(): JsonCodec = JsonCodec
        fun resources(context: Context): Resources = context.resources
        /**
         * A separate private file named "start_preference", distinct from the default preferences
         * returned above.
         */
        fun startPreferences(context: Context): SharedPreferences =
            context.getSharedPreferences("start_preference", Context.MODE_PRIVATE)

        /**
         * Unknown JSON keys are skipped instead of failing decoding, and coerceInputValues makes a
         * null for a non-null property, or an unknown enum value, fall back to the property's
         * default; provideJson builds a new Json with these settings on each call.
         */
        private fun JsonBuilder.configure() {
            ignoreUnknownKeys = true
            coerceInputValues = true
        }

        fun isConfigurationEnabled(
            configurationPreference: ConfigurationPreference
        ): Boolean = configurationPreference.isEnabled()

        fun provideConfigurationPreference(
            preference: SharedPreferences
        ): ConfigurationPreference = ConfigurationPreference(preference)

        fun parameters(parametersController: CurrencyParameterState): Map<*, *> =
            parametersController.currencyMap

        /**
         * A new Date on each call, holding the time of that call.
         */
        fun currentDate(): Date = Date()

        fun dispatchers(): AppCoroutineDispatchers =
            AppCoroutineDispatchers(Dispatchers.IO, Dispatchers.Main)

        /**
         * Only these four countries have their own delivery type; any other value, Country.None
         * included, falls to DeliveryType.None.
         */
        fun deliveryType(country: Country): DeliveryType =
            when (country) {
                Country.Poland -> DeliveryType.Poland
                Country.Ukraine -> DeliveryType.Ukraine
                Country.Romania -> DeliveryType.Romania
                Country.Portugal -> DeliveryType.Portugal
                else -> DeliveryType.None
            }

        fun numberFormat(locale: Locale): NumberFormat = NumberFormat.getInstance(locale)

        fun adjustDeepLinkSchema(context: Context): String {
            return context.getString(StringRes.adjust_deep_link_schema)
        }

        fun plushConfig(app: Application): PlushConfig = PlushConfig(app)

        /**
         * True only when LanvoMexHelper reports the feature on and the "is_safe_deal" field exists
         * with the exact value "true"; a missing field (null), or "TRUE", gives false. The field
         * is not read at all when the helper check fails.
         */
        fun isLanvoMexParameterEnabled(
            configurationPreference: ConfigurationPreference,
            paramFieldsControllerHelper: ParamFieldsControllerHelper
        ): Boolean {
            if (!LanvoMexHelper.isLanvoMexEnabled(configurationPreference)) {
                return false
            }
            val paramFieldController = paramFieldsControllerHelper.getFieldsController()
            val isLanvoMexResolved = paramFieldController.getField("is_safe_deal")
            if (isLanvoMexResolved?.value == "true") {
                return true
            }
            return false
        }

        fun isAlwaysEnabled(): Boolean {
            return true
        }

        /**
         * True when valueOrNull gives a non-null value for the provider; only otherwise is
         * LanvoMexHelper consulted, since || stops at the first true.
         */
        fun isPayAndShipAvailable(
            payAndShipCategoriesProvider: Optional<*>,
            configurationPreference: ConfigurationPreference
        ): Boolean {
            val providedIsTrue = valueOrNull(payAndShipCategoriesProvider) != null
            return providedIsTrue || LanvoMexHelper.isLanvoMexEnabled(configurationPreference)
        }

        /**
         * These functions ask EnvironmentSettings anew on each call and return its answer
         * unchanged.
         */
        fun devUtilsVersion(
            devUtils: EnvironmentSettings
        ): String {
            return devUtils.getVersion()
        }

        fun devUtilsPanningIndex(
            devUtils: EnvironmentSettings
        ): String {
            return devUtils.getPanningIndex()
        }

        fun devUtilsCircleOfTrustIndex(
            devUtils: EnvironmentSettings
        ): String {
            return devUtils.getCircleOfTrustIndex()
        }

        fun isDevUtilsDebugEnabled(
            devUtils: EnvironmentSettings
        ): Boolean {
            return devUtils.getAbDebugUtil()
        }

        fun isDevUtilsFlagEnabled(
            devUtils: EnvironmentSettings
        ): Boolean {
            return devUtils.isRateSellerButton()
        }

        fun isConfigFlagEnabled(
            config: ToggleState
        ): Boolean {
            return config.enabled
        }

        /** The device id, created and stored on first use (auth.DeviceIdProvider); one id in debug and release. */
        fun provideDeviceId(context: Context, isDebug: Boolean): String =
            auth.DeviceIdProvider(context).getSource().orEmpty()

        /** The developer's host as a URL (scheme and trailing slash added). */
        fun environmentUrl(devUtils: EnvironmentSettings): String = devUtils.getHostUrl()

        /** The developer's host as stored. */
        fun environmentHost(devUtils: EnvironmentSettings): String = devUtils.host

        /** The device's language. */
        fun language(): String = Locale.getDefault().language
    }
}
