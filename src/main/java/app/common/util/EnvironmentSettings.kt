/*
 * Holds developer and environment switches, read once from SharedPrefs at construction and kept in
 * fields. Each persist method updates its field and writes the key synchronously, so later reads
 * need no disk access. The derived URLs depend on isStaging, which requires a debuggable build,
 * the dev switch and the staging-URL switch. Every member is open, so a subclass can replace any
 * value.
 */
package app.common.util

import android.content.Context
import com.norravia.velrafen.data.source.RatingCdnUrls
import core.R
import prefs.SharedPrefs

open class EnvironmentSettings(
    private val context: Context,
    isDebuggable: Boolean
) {

    /**
     * isDevEnabled reads this property, not the constructor argument, so an override changes the
     * dev gate too.
     */
    open val isDebuggable: Boolean = isDebuggable

    /**
     * Assigned in init, falling back to the default_host resource when no host is stored, and
     * replaced by persistHost.
     */
    lateinit var host: String

    /**
     * It has no initializer, which Kotlin accepts because init assigns it before construction
     * finishes.
     */
    private var devEnabled: Boolean

    /**
     * This default and the others like it are overwritten in init, so callers only ever see the
     * stored value or the default passed there.
     */
    private var homescreenSourcesEnabled: Boolean = false

    open fun isHomescreenSourcesEnabled(): Boolean = homescreenSourcesEnabled

    private var alwaysShowRateAppScreen: Boolean = false

    open fun isAlwaysShowRateAppScreen(): Boolean = alwaysShowRateAppScreen

    private var stagingUrls: Boolean = false

    open fun isStagingUrls(): Boolean = stagingUrls

    private var uaPayStaging: Boolean = false

    open fun isUaPayStaging(): Boolean = uaPayStaging

    private var ninjaLogsEnabled: Boolean = false

    open fun isNinjaLogsEnabled(): Boolean = ninjaLogsEnabled

    private var deliveryNewPost: Boolean = false

    open fun isDeliveryNewPost(): Boolean = deliveryNewPost

    private var sellerRepStaging: Boolean = false

    open fun isSellerRepStaging(): Boolean = sellerRepStaging

    private var rateSellerButton: Boolean = false

    open fun isRateSellerButton(): Boolean = rateSellerButton

    private var deliveryPlEnabled: Boolean = false

    open fun isDeliveryPlEnabled(): Boolean = deliveryPlEnabled

    private var deliveryPlStaging: Boolean = false

    open fun isDeliveryPlStaging(): Boolean = deliveryPlStaging

    private var cmtStaging: Boolean = false

    open fun isCmtStaging(): Boolean = cmtStaging

    /**
     * Reads every flag once. The default given here applies when the key was never written, and
     * deliveryNewPost is the only flag that defaults to true.
     */
    init {
        host = SharedPrefs.getString(
            context,
            HOST_KEY,
            context.getString(R.string.default_host)
        ).orEmpty()
        devEnabled = SharedPrefs.getBoolean(context, DEV_ENABLED_KEY, false)
        homescreenSourcesEnabled = SharedPrefs.getBoolean(context, HOMESCREEN_SOURCES_ENABLED_KEY, false)
        alwaysShowRateAppScreen = SharedPrefs.getBoolean(context, ALWAYS_SHOW_APL_RATE_APP_SCREEN_KEY, false)
        deliveryNewPost = SharedPrefs.getBoolean(context, DELIVERY_NEW_POST_KEY, true)
        uaPayStaging = SharedPrefs.getBoolean(context, UA_PAY_STAGING_KEY, false)
        ninjaLogsEnabled = SharedPrefs.getBoolean(context, NINJA_LOGS_ENABLED_KEY, false)
        deliveryPlEnabled = SharedPrefs.getBoolean(context, DELIVERY_PL_ENABLED_KEY, false)
        deliveryPlStaging = SharedPrefs.getBoolean(context, DELIVERY_PL_STAGING_KEY, false)
        sellerRepStaging = SharedPrefs.getBoolean(context, SELLER_REP_STAGING_KEY, false)
        rateSellerButton = SharedPrefs.getBoolean(context, RATE_SELLER_BUTTON_KEY, false)
        stagingUrls = SharedPrefs.getBoolean(context, STAGING_URLS_KEY, false)
        cmtStaging = SharedPrefs.getBoolean(context, CMT_STAGING_KEY, false)
    }

    /**
     * The write goes through the context passed in, not the one the instance holds. The field is
     * set first, so if the blocking write throws, memory already holds the new value.
     */
    open fun persistHost(context: Context, host: String) {
        this.host = host
        SharedPrefs.putStringSync(context, HOST_KEY, host)
    }

    open fun persistDevEnabled(context: Context, value: Boolean) {
        devEnabled = value
        SharedPrefs.putBooleanSync(context, DEV_ENABLED_KEY, value)
    }

    open fun persistHomescreenSourcesEnabled(context: Context, value: Boolean) {
        homescreenSourcesEnabled = value
        SharedPrefs.putBooleanSync(context, HOMESCREEN_SOURCES_ENABLED_KEY, value)
    }

    open fun persistAlwaysShowRateAppScreen(context: Context, value: Boolean) {
        alwaysShowRateAppScreen = value
        SharedPrefs.putBooleanSync(context, ALWAYS_SHOW_APL_RATE_APP_SCREEN_KEY, value)
    }

    open fun persistUaPayStaging(context: Context, value: Boolean) {
        uaPayStaging = value
        SharedPrefs.putBooleanSync(context, UA_PAY_STAGING_KEY, value)
    }

    open fun persistStagingUrls(context: Context, value: Boolean) {
        stagingUrls = value
        SharedPrefs.putBooleanSync(context, STAGING_URLS_KEY, value)
    }

    open fun persistRateSellerButton(context: Context, value: Boolean) {
        rateSellerButton = value
        SharedPrefs.putBooleanSync(context, RATE_SELLER_BUTTON_KEY, value)
    }

    /**
     * Recomputed on each read, so it follows the current staging state with no caching.
     */
    open val velraFenBaseUrl: String
        get() = RatingCdnUrls.INSTANCE.getBaseUrl(isStaging)

    open fun persistNinjaLogsEnabled(context: Context, value: Boolean) {
        ninjaLogsEnabled = value
        SharedPrefs.putBooleanSync(context, NINJA_LOGS_ENABLED_KEY, value)
    }

    open fun persistSellerRepStaging(context: Context, value: Boolean) {
        sellerRepStaging = value
        SharedPrefs.putBooleanSync(context, SELLER_REP_STAGING_KEY, value)
    }

    open fun persistCmtStaging(context: Context, value: Boolean) {
        cmtStaging = value
        SharedPrefs.putBooleanSync(context, CMT_STAGING_KEY, value)
    }

    /**
     * Both parts are read live. On a non-debuggable build, staging URLs never take effect even
     * when stored as on, unless isDebuggable or isDevEnabled is overridden.
     */
    open val isStaging: Boolean
        get() = isDevEnabled() && stagingUrls

    open val traderUrl: String
        get() = if (isStaging) {
            "https://trader-staging.example"
        } else {
            // The resource is resolved again on every read.
            context.getString(R.string.trader_base_url)
        }

    open val adsReportingBaseUrl: String
        get() = if (isStaging) {
            "https://reports-staging.example/api/v1/"
        } else {
            context.getString(R.string.ads_reporting_base_url)
        }

    /**
     * The host is normalized on every read, so the stored value keeps whatever form persistHost
     * received.
     */
    open fun getHostUrl(): String = normalizeUrl(host)

    open fun persistDeliveryNewPost(context: Context, value: Boolean) {
        deliveryNewPost = value
        SharedPrefs.putBooleanSync(context, DELIVERY_NEW_POST_KEY, value)
    }

    open fun persistDeliveryPlStaging(context: Context, value: Boolean) {
        deliveryPlStaging = value
        SharedPrefs.putBooleanSync(context, DELIVERY_PL_STAGING_KEY, value)
    }

    /**
     * Both must hold, so a stored dev_enabled of true has no effect while isDebuggable is false.
     */
    open fun isDevEnabled(): Boolean = isDebuggable && devEnabled

    /* Developer values kept under their own keys; nothing in the app stores them, so they read as empty or off. */
    open fun getVersion(): String = SharedPrefs.getString(context, VERSION_KEY, "").orEmpty()

    /**
     * Unlike the flags above, these getters read SharedPrefs on every call instead of a cached
     * field.
     */
    open fun getPanningIndex(): String = SharedPrefs.getString(context, PANNING_INDEX_KEY, "").orEmpty()

    open fun getCircleOfTrustIndex(): String = SharedPrefs.getString(context, CIRCLE_OF_TRUST_INDEX_KEY, "").orEmpty()

    open fun getAbDebugUtil(): Boolean = SharedPrefs.getBoolean(context, AB_DEBUG_UTIL_KEY, false)

    // Adds a scheme when missing and guarantees a trailing slash
    open fun normalizeUrl(host: String): String {
        var newUrl = host
        if (!newUrl.contains("://")) {
            newUrl = "http://$newUrl"
        }
        if (!newUrl.endsWith("/")) {
            newUrl += "/"
        }
        return newUrl
    }

    /**
     * Preference key names. Renaming one leaves the old value unread, and the flag falls back to
     * its default in init.
     */
    companion object {

        private const val DEV_ENABLED_KEY = "dev_enabled"
        private const val DELIVERY_PL_ENABLED_KEY = "delivery_pl_enabled"

        private const val HOST_KEY = "host"
        private const val DELIVERY_PL_STAGING_KEY = "delivery_pl_staging"

        private const val RATE_SELLER_BUTTON_KEY = "rate_seller_button"
        private const val DELIVERY_NEW_POST_KEY = "delivery_new_post"

        private const val NINJA_LOGS_ENABLED_KEY = "ninja_logs_enabled"

        private const val UA_PAY_STAGING_KEY = "ua_pay_staging"
        private const val ALWAYS_SHOW_APL_RATE_APP_SCREEN_KEY = "always_show_rate_app_screen"

        private const val SELLER_REP_STAGING_KEY = "seller_rep_staging"

        private const val HOMESCREEN_SOURCES_ENABLED_KEY = "homescreen_sources_enabled"
        private const val CMT_STAGING_KEY = "cmt_staging"
        private const val STAGING_URLS_KEY = "staging_urls"
        private const val VERSION_KEY = "version"
        private const val PANNING_INDEX_KEY = "panning_index"
        private const val CIRCLE_OF_TRUST_INDEX_KEY = "circle_of_trust_index"
        private const val AB_DEBUG_UTIL_KEY = "ab_debug_util"
    }
}
