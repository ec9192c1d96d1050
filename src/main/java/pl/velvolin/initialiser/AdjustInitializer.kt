/*
 * Builds the Adjust SDK configuration and connects install-attribution reporting to the app's
 * tracker. getAdjustConfig picks a sandbox or production environment and attaches an attribution
 * listener. It also tags sessions with an optional Braze device id, registers lifecycle callbacks
 * and returns the config without starting Adjust. When Adjust reports an attribution, the class
 * stores it and subscribes onAdjustTracked to the tracker, which reacts to the next tracked event.
 * environmentName and eventTokens expose the chosen environment and a per-country table from
 * tracker event names to Adjust event tokens.
 */
package pl.velvolin.initialiser

import android.app.Application
import com.adjust.sdk.Adjust
import com.adjust.sdk.AdjustAttribution
import com.adjust.sdk.AdjustConfig
import com.adjust.sdk.LogLevel
import com.norravia.common.core.Country
import com.norravia.common.util.Tracker2
import tracking.TrackerEvent
import tracking.addParameter
import ue0.StringRes

class AdjustInitializer(
    private val tracker: Tracker2,
    private val sandbox: Boolean,
    private val country: Country,
) {

    /**
     * Set only inside the attribution callback, just before onAdjustTracked is subscribed, so the
     * report sent later reads the most recently reported attribution.
     */
    private var attribution: AdjustAttribution? = null

    fun getAdjustConfig(application: Application, brazeDeviceId: String?): AdjustConfig {
        val adjustToken = application.getString(StringRes.adjust_app_token)
        val adjustConfig = if (sandbox) {
            createSandboxConfig(application, adjustToken)
        } else {
            createProductionConfig(application, adjustToken)
        }
        // Every attribution change overwrites the stored value and subscribes onAdjustTracked
        // again, so a new install report can follow each change.
        adjustConfig.setOnAttributionChangedListener { attribution ->
            this.attribution = attribution
            tracker.addEventListener(::onAdjustTracked)
        }
        // With a null id no partner parameter is added; otherwise Adjust attaches braze_device_id
        // to the sessions and events it sends from then on.
        brazeDeviceId?.let { id -> Adjust.addSessionPartnerParameter("braze_device_id", id) }
        application.registerActivityLifecycleCallbacks(AdjustLifecycleCallbacks)
        // Nothing here starts Adjust; the config takes effect only once the caller hands it to the
        // SDK.
        return adjustConfig
    }

    private fun createSandboxConfig(application: Application, adjustToken: String) =
        AdjustConfig(application, adjustToken, AdjustConfig.ENVIRONMENT_SANDBOX).apply {
            // Sandbox builds log everything the SDK does.
            setLogLevel(LogLevel.VERBOSE)
        }

    /**
     * Derived from the sandbox flag alone, so it always names the same environment that
     * getAdjustConfig passes to AdjustConfig.
     */
    val environmentName: String get() =
        if (sandbox) AdjustConfig.ENVIRONMENT_SANDBOX else AdjustConfig.ENVIRONMENT_PRODUCTION

    /**
     * Rebuilt on every read. Several keys share one token, so Adjust counts them as one event:
     * keyword_search, suggested_keyword_search and restored_keyword_search are one example, and
     * app_opened_directly and deeplink are another. An event missing from a country's table has no
     * token there.
     */
    val eventTokens: Map<String, String> get() =
        when (country) {
            // Poland and Romania are the only tables with delivery_purchase_conf_page_click and
            // delivery_click entries.
            Country.Poland -> mapOf(
                "delivery_purchase_conf_page_click" to "kdan2g",
                "reply_phone_2step_call" to "a6y76v",
                "reply_phone_2step_sms" to "6z3d5t",
                "reply_chat_sent" to "81zmfb",
                "contact_via_partner" to "jhuhe6",
                "payment_finished" to "kgqgh8",
                "posting_success" to "u0nspz",
                "listing" to "w68538",
                "keyword_search" to "5ms8ud",
                "suggested_keyword_search" to "5ms8ud",
                "restored_keyword_search" to "5ms8ud",
                "ad_page" to "4y3k1t",
                "delivery_click" to "a6bd2m",
                "app_opened_directly" to "tf0pd0",
                "deeplink" to "tf0pd0",
            )

            // With no country every lookup misses, so no tracker event maps to an Adjust event.
            Country.None -> emptyMap()
            // Ukraine has delivery_payment_finalize_click in place of the two delivery keys found
            // in the Polish table.
            Country.Ukraine -> mapOf(
                "delivery_payment_finalize_click" to "u08d5l",
                "reply_phone_2step_call" to "igv1vo",
                "reply_phone_2step_sms" to "bf9elw",
                "reply_chat_sent" to "9mcibj",
                "contact_via_partner" to "p6cysf",
                "payment_finished" to "mwu902",
                "posting_success" to "yk3hof",
                "listing" to "wjfd4f",
                "keyword_search" to "iwkuul",
                "suggested_keyword_search" to "iwkuul",
                "restored_keyword_search" to "iwkuul",
                "ad_page" to "uytu5h",
                "app_opened_directly" to "9y02mf",
                "deeplink" to "9y02mf",
            )

            Country.Portugal -> mapOf(
                "reply_phone_2step_call" to "skl7np",
                "reply_phone_2step_sms" to "1hxd1w",
                "reply_chat_sent" to "ifi5oo",
                "contact_via_partner" to "4j04ct",
                "payment_finished" to "f1mr58",
                "posting_success" to "3hvqe9",
                "listing" to "aw6ly6",
                "keyword_search" to "kug0vh",
                "suggested_keyword_search" to "kug0vh",
                "restored_keyword_search" to "kug0vh",
                "ad_page" to "zfv3gz",
                "app_opened_directly" to "xik0oi",
                "deeplink" to "xik0oi",
            )

            Country.Uzbekistan -> mapOf(
                "reply_phone_2step_call" to "z067r8",
                "reply_phone_2step_sms" to "5nx3hk",
                "reply_chat_sent" to "iftyet",
                "contact_via_partner" to "4ifmay",
                "payment_finished" to "whtvw2",
                "posting_success" to "5bnpg2",
                "listing" to "6u7oq4",
                "keyword_search" to "32uht1",
                "suggested_keyword_search" to "32uht1",
                "restored_keyword_search" to "32uht1",
                "ad_page" to "ejt2jv",
                "app_opened_directly" to "y24ub4",
                "deeplink" to "y24ub4",
            )

            Country.Kazakhstan -> mapOf(
                "reply_phone_2step_call" to "52i3yx",
                "reply_phone_2step_sms" to "mvzmu1",
                "reply_chat_sent" to "nbi136",
                "contact_via_partner" to "8ixh0y",
                "payment_finished" to "3bdjc6",
                "posting_success" to "rr6otv",
                "listing" to "yuaya0",
                "keyword_search" to "198ri6",
                "suggested_keyword_search" to "198ri6",
                "restored_keyword_search" to "198ri6",
                "ad_page" to "woj5ro",
                "app_opened_directly" to "lqu3ur",
                "deeplink" to "lqu3ur",
            )

            Country.Romania -> mapOf(
                "delivery_purchase_conf_page_click" to "s2l1ot",
                "reply_phone_2step_call" to "izp201",
                "reply_phone_2step_sms" to "ysr91k",
                "reply_chat_sent" to "6aaenb",
                "contact_via_partner" to "ta0us4",
                "payment_finished" to "peop02",
                "posting_success" to "yaucez",
                "listing" to "j9s7ts",
                "keyword_search" to "95u7f6",
                "suggested_keyword_search" to "95u7f6",
                "restored_keyword_search" to "95u7f6",
                "ad_page" to "8frdfb",
                "delivery_click" to "lolhnr",
                "app_opened_directly" to "w2nnpz",
                "deeplink" to "w2nnpz",
            )

            Country.Bulgaria -> mapOf(
                "reply_phone_2step_call" to "jxgr6f",
                "reply_phone_2step_sms" to "ruttex",
                "reply_chat_sent" to "t1czwx",
                "contact_via_partner" to "8fdwqt",
                "payment_finished" to "xg2sjh",
                "posting_success" to "n020qd",
                "listing" to "y0unka",
                "keyword_search" to "qmfh4k",
                "suggested_keyword_search" to "qmfh4k",
                "restored_keyword_search" to "qmfh4k",
                "ad_page" to "eoknpq",
                "app_opened_directly" to "q0vtwp",
                "deeplink" to "q0vtwp",
            )
        }

    /**
     * The trailing true is the SDK's flag for allowing the suppress log level, which lets the
     * SUPRESS setting below take effect.
     */
    private fun createProductionConfig(application: Application, adjustToken: String) =
        AdjustConfig(application, adjustToken, AdjustConfig.ENVIRONMENT_PRODUCTION, true).apply {
            setLogLevel(LogLevel.SUPRESS)
        }

    // Reports the install traffic source once, then stops listening for tracked events
    private fun onAdjustTracked(event: TrackerEvent) {
        // Unsubscribing before tracking means that, if the tracker notifies listeners of its own
        // events, app_installed cannot re-enter this method.
        tracker.removeEventListener(::onAdjustTracked)
        tracker.trackEvent(EVENT_APP_INSTALLED) {
            // The traffic source comes from the stored attribution, not from the event that
            // triggered this call.
            addParameter(EVENT_PROP_APP_INSTALLATION_TRAFFIC_SOURCE, attribution?.trackerName)
        }
    }

    companion object {
        private const val EVENT_APP_INSTALLED = "app_installed"
        private const val EVENT_PROP_APP_INSTALLATION_TRAFFIC_SOURCE = "app_installation_traffic_source"
    }
}
