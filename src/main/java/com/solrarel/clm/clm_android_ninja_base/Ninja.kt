package com.solrarel.clm.clm_android_ninja_base

import android.app.Activity
import android.content.Context
import com.solrarel.clm.clm_android_ninja_base.listener.NinjaEvent
import com.solrarel.clm.clm_android_ninja_base.preferences.PreferencesManager
import com.solrarel.clm.clm_android_ninja_base.receiver.UpdateMatrixAlarmReceiver
import com.solrarel.clm.clm_android_ninja_base.trackers.Tracker
import com.solrarel.clm.clm_android_ninja_base.utils.Logger
import com.solrarel.clm.clm_android_ninja_base.utils.StringUtils
import com.solrarel.clm.clm_android_ninja_hydra.client.HydraClient
import com.solrarel.clm.clm_android_ninja_hydra.client.HydraDefaultParams
import com.solrarel.clm.clm_android_ninja_hydra.client.SessionRefreshedListener
import com.solrarel.clm.clm_android_ninja_hydra.client.UserIdentifiers
import com.solrarel.clm.clm_android_ninja_hydra.config.HydraConfig
import com.solrarel.clm.clm_android_ninja_hydra.config.StreamType

/**
 * The tracking library's entry point. After [init] every event goes to Hydra (the event, error and
 * survey streams of the client config's environment) with the default params, and to each
 * registered tracker under its key. Events tracked before [init] reach only the trackers.
 */
object Ninja {

    private var debug = false
    private val trackers = LinkedHashMap<String, Tracker>()
    private var clientConfig: ClientConfig? = null
    private var hydraClient: HydraClient? = null
    private var hydraParams: HydraDefaultParams? = null
    private var sessionRefreshedListener: SessionRefreshedListener? = null
    private var started = false

    @JvmStatic
    fun isDebug(): Boolean = debug

    @JvmStatic
    fun setDebug(debug: Boolean) {
        this.debug = debug
        synchronized(trackers) { trackers.values.forEach { it.setDebug(debug) } }
    }

    @JvmStatic
    fun setSessionRefreshedListener(listener: SessionRefreshedListener) {
        sessionRefreshedListener = listener
        if (clientConfig != null) UserIdentifiers.getInstance().setSessionChangeListener(listener)
    }

    @JvmStatic
    fun init(config: ClientConfig) {
        PreferencesManager.setContext(config.context)
        clientConfig = config
        hydraParams = HydraDefaultParams(config)
        hydraClient = HydraClient(HydraConfig(config))
        sessionRefreshedListener?.let { UserIdentifiers.getInstance().setSessionChangeListener(it) }
    }

    /** Starts Hydra and every tracker registered so far. */
    @JvmStatic
    fun start() {
        started = true
        hydraClient?.start()
        trackersCopy().forEach { tracker ->
            runCatching { tracker.start() }.onFailure { Logger.e(1, it) }
        }
    }

    @JvmStatic
    fun registerTracker(tracker: Tracker) {
        tracker.setDebug(debug)
        synchronized(trackers) { trackers[tracker.key] = tracker }
        if (started) runCatching { tracker.start() }
    }

    @JvmStatic
    fun getTrackers(): Map<String, Tracker> = synchronized(trackers) { LinkedHashMap(trackers) }

    /** Each tracker's identity (session, device or app id) by tracker name; Hydra's is its long session. */
    @JvmStatic
    fun getTrackerIdentities(): Map<String, String>? {
        val identities = LinkedHashMap<String, String>()
        hydraClient?.let { identities["HydraTracker"] = it.sessionLong.orEmpty() }
        trackersCopy().forEach { tracker ->
            runCatching { identities[tracker.trackerName] = tracker.trackerIdentifier.orEmpty() }
        }
        return identities
    }

    /** The params that Hydra adds to every event: the client's defaults and the library's own. */
    @JvmStatic
    fun getHydraEventDefaultParams(): Map<String, Any> {
        val params = hydraParams ?: return emptyMap()
        val result = LinkedHashMap<String, Any>()
        params.params.forEach { (key, value) -> if (value != null) result[key] = value }
        (clientConfig?.defaultParams ?: params.defaultParams).forEach { (key, value) ->
            if (value != null) result[key] = value
        }
        return result
    }

    @JvmStatic
    fun trackEvent(eventName: String) = trackEvent(eventName, emptyMap<String, Any>())

    @JvmStatic
    fun trackEvent(eventName: String, params: Map<String, Any?>) = track("event", eventName, params)

    @JvmStatic
    fun trackView(viewName: String, params: Map<String, Any?>) = track("pv", viewName, params)

    @JvmStatic
    fun trackSurvey(eventName: String, params: Map<String, Any?>) {
        hydraClient?.enqueueNonEventStream(StreamType.SURVEY, eventName, withDefaults(params))
    }

    @JvmStatic
    fun trackError(name: String, errorDescription: String?, pageName: String?, trackerName: String?) {
        val params = hydraParams?.getErrorParams(errorDescription, pageName, trackerName)
            ?: mutableMapOf<String, Any>("info" to errorDescription.orEmpty(), "method" to pageName.orEmpty())
        hydraClient?.enqueueNonEventStream(StreamType.ERROR, name, params)
    }

    @JvmStatic
    fun setShouldTrackAdvertisingIdEnabled(enabled: Boolean) {
        clientConfig?.let { PreferencesManager.setShouldTrackAdvertisingIdEnabled(it.context, enabled) }
        hydraParams?.shouldInjectGAID()
        trackersCopy().forEach { runCatching { it.shouldTrackAdvertisingId(enabled) } }
    }

    /** Sends what the trackers and Hydra's streams hold. */
    @JvmStatic
    fun flush() {
        hydraClient?.flush()
        trackersCopy().forEach { runCatching { it.flush() } }
    }

    /** Tracks the live view deep link that opened the app, if one is stored and still on. */
    @JvmStatic
    fun trackLiveviewDeepLinks() {
        if (clientConfig == null) return
        if (PreferencesManager.getIsLiveviewOn()) {
            trackEvent("liveview", mapOf("liveview_id" to PreferencesManager.getLiveviewId()))
        }
    }

    /** Stores a live view id from the deep link that opened [activity]. */
    @JvmStatic
    fun sendDeepLinkData(activity: Activity) {
        val liveviewId = activity.intent?.data?.getQueryParameter("liveview_id") ?: return
        PreferencesManager.setIsLiveviewOn(true, liveviewId)
        trackLiveviewDeepLinks()
    }

    /** Keeps the tracking matrix up to date (only the alarm receiver holds the token): marks it updated now. */
    @JvmStatic
    fun setUpConfigurationMatrix(context: Context, secureToken: UpdateMatrixAlarmReceiver.Secure) {
        PreferencesManager.setContext(context)
        PreferencesManager.setLastUpdate()
    }

    private fun trackersCopy(): List<Tracker> = synchronized(trackers) { trackers.values.toList() }

    private fun withDefaults(params: Map<String, Any?>): Map<String, Any> {
        val all = LinkedHashMap<String, Any>(getHydraEventDefaultParams())
        params.forEach { (key, value) -> if (value != null) all[key] = value }
        return all
    }

    private fun track(type: String, name: String, params: Map<String, Any?>) {
        val pairs = withDefaults(params)
        hydraClient?.enqueueEvent(StreamType.EVENT, type, name, pairs, false)
        val event = NinjaEvent(name, params.filterValues { it != null }.mapValues { it.value!! })
        trackersCopy().forEach { tracker ->
            if (!tracker.shouldTrackEventByDefault()) return@forEach
            try {
                tracker.track(name, event)
            } catch (e: Exception) {
                trackError("tracker_error", StringUtils.getErrorString(e), "track", tracker.trackerName)
            }
        }
    }
}
