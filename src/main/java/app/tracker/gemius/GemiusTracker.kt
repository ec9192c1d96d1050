/*
 * Sends Gemius audience page-view events for tracked page views and events, picking a script
 * identifier per category. init selects the country's script-id map and configures the SDK only
 * when that map is non-empty. It must run before track, because eventParams stays null until then
 * and nothing is sent. track filters through sendIfEnabled, resolves the event's category through
 * the injected provider, and picks the matching script id or the default key's id. clearCookies
 * wipes the WebView cookie store but restores the hit collector host's cookies.
 */
package app.tracker.gemius

import android.content.Context
import android.webkit.CookieManager
import com.gemius.sdk.Config
import com.gemius.sdk.audience.AudienceConfig
import com.gemius.sdk.audience.AudienceEvent
import com.gemius.sdk.audience.BaseEvent
import com.norravia.common.tracker.TrackerEventType
import tracking.TrackerEvent
import tracker.Tracker2

class GemiusTracker(private val context: Context): Tracker2 {

    private val appName = context.getString(R.string.gemius_app_name)
    private val defaultKey = context.getString(R.string.gemius_default_map_key)
    private val hitCollectorHost = context.getString(R.string.gemius_hit_collector_host)

    /**
     * This stays null until init, and also when the country has no entry; an empty map behaves the
     * same, so no events are sent.
     */
    private var eventParams: Map<String, Any>? = null
    private var categoryCodeProvider: (categoryId: String) -> String? = { null }

    override fun init(
        version: String,
        loggingEnabled: Boolean,
        countryCode: String,
        categoryCodeProvider: (categoryId: String) -> String?,
    ) {
        eventParams = TrackerConfig.scriptIdsByCountry()[countryCode]
        this.categoryCodeProvider = categoryCodeProvider

        if (eventParams.orEmpty().isNotEmpty()) {
            Config.setAppInfo(appName, version)
            Config.setLoggingEnabled(loggingEnabled)
            AudienceConfig
                .getSingleton()
                .setHitCollectorHost(hitCollectorHost)
        }
    }

    override fun clearCookies() {
        // runCatching swallows any cookie-manager failure and its result is discarded, so
        // clearCookies does not throw to callers.
        kotlin
            .runCatching {
                val cookieManager = CookieManager.getInstance()
                // getCookie returns the host's cookie header, such as "a=1; b=2"; an empty host
                // skips the lookup.
                val cookieString =
                    hitCollectorHost
                        .takeIf { it.isNotEmpty() }
                        ?.let(cookieManager::getCookie)

                cookieManager.removeAllCookies(null)

                // Restores only the hit collector cookies, keeping those across the clear while
                // all others are removed.
                if (!cookieString.isNullOrEmpty()) {
                    // For example, "a=1; b=2" becomes "a=1" and "b=2", and each is set back for
                    // the host.
                    cookieString
                        .split(";")
                        .map(String::trim)
                        .filter(String::isNotEmpty)
                        .forEach { cookieManager.setCookie(hitCollectorHost, it) }
                }
            }
    }

    override fun track(trackerEvent: TrackerEvent) {
        sendIfEnabled(trackerEvent) {
            sendPageView(trackerEvent)
        }
    }

    /**
     * When eventParams is null or empty this returns null without sending.
     */
    private fun sendPageView(event: TrackerEvent) = eventParams?.takeIf(Map<*, *>::isNotEmpty)?.let { params ->
        val category = event.params.resolveCategory()
        val key = selectScriptId(category, params)

        AudienceEvent(context).apply {
            setScriptIdentifier(key)
            setEventType(BaseEvent.EventType.FULL_PAGEVIEW)
            addExtraParameter("typology", category ?: defaultKey)
        }.sendEvent()
    }

    private fun Map<String, Any?>.resolveCategory(): String? {
        for ((key, value) in entries) {
            // Splitting on "sub" and dropping trailing empties excludes subcategory keys:
            // "category_id" gives one part and is accepted, while "subcategory" gives ["",
            // "category"] and is skipped. The first accepted entry with a String value returns the
            // provider's result, even if that result is null.
            if (key.contains("category")) {
                val splits = key
                    .split("sub")
                    .dropLastWhile(String::isEmpty)

                if (splits.size == 1 && value is String) return categoryCodeProvider(value)
            }
        }
        return null
    }

    private fun selectScriptId(
        category: String?,
        params: Map<String, Any>,
    ): String? =
        if (category.isNullOrEmpty() || !params.containsKey(category)) {
            params.get(defaultKey) as String?
        }
        else {
            params.get(category) as String?
        }

    fun sendIfEnabled(event: TrackerEvent, block: () -> Unit) {
        when (event.type) {
            // A page view passes when its name is not excluded and its page_nb is tracked. A
            // missing page_nb defaults to the first tracked number, so it passes.
            TrackerEventType.PAGEVIEW -> event.name !in TrackerConfig.excludedPageViews() && TrackerConfig.trackedPageNumbers().contains(
                    event.params.getOrDefault(
                        "page_nb",
                        TrackerConfig.trackedPageNumbers().first()
                    )
                )
            TrackerEventType.EVENT -> event.name in TrackerConfig.trackedEvents()
        }.takeIf { it }?.let { block() }
    }
}
