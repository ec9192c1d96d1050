/*
 * Sends named app events to the Adjust SDK. A constructor checks the environment, builds or takes
 * an AdjustConfig, starts the default Adjust instance with it and stores the event-name-to-token
 * map. Only after all of that succeeds is isInitialized set, and both track and
 * getTrackerIdentifier check that flag before calling the SDK. track turns each event name into an
 * Adjust token and copies the event parameters as partner parameters.
 */
package com.solrarel.clm.clm_android_ninja_adjust

import android.content.Context
import android.content.Intent
import android.text.TextUtils
import com.adjust.sdk.Adjust
import com.adjust.sdk.AdjustConfig
import com.adjust.sdk.AdjustEvent
import com.adjust.sdk.AdjustInstance
import com.adjust.sdk.AdjustReferrerReceiver
import com.adjust.sdk.LogLevel
import com.solrarel.clm.clm_android_ninja_base.Ninja
import com.solrarel.clm.clm_android_ninja_base.listener.NinjaEvent
import com.solrarel.clm.clm_android_ninja_base.trackers.GeneralTracker
import com.solrarel.clm.clm_android_ninja_base.utils.Logger
import com.solrarel.clm.clm_android_ninja_base.utils.StringUtils

open class AdjustTracker : GeneralTracker {

    companion object {
        const val KEY = "ADJUST"
        const val TRACKER = "AdjustTracker"
    }

    /**
     * Set only by a constructor; if initialization throws before this is assigned, reading it
     * later throws UninitializedPropertyAccessException.
     */
    lateinit var adjustConfig: AdjustConfig
        private set
    lateinit var adjust: AdjustInstance
        private set
    /**
     * Maps caller event names to Adjust event tokens; setEventTokens replaces it by storing the
     * given map reference.
     */
    private lateinit var eventTokens: Map<String, String>

    constructor(
        context: Context,
        environment: String,
        appToken: String,
        eventTokenMapping: Map<String, String>) {
        // The environment check sits outside the try, so a bad value escapes the constructor as an
        // exception, while any failure inside the try is only logged and leaves isInitialized
        // unset.
        if (environment != "sandbox" && environment != "production") {
            throw IllegalArgumentException("Invalid environment: $environment. Must be either 'sandbox' or 'production'.")
        }

        try {
            this.adjustConfig = getAdjustConfig(context, appToken, environment)
            this.adjust = getAdjustInstance()
            adjust.onCreate(adjustConfig)
            setEventTokens(eventTokenMapping)
            setDebugLogLevel()
            isInitialized = true
            Logger.d("Adjust tracker initialization successful!")
        } catch (e: Exception) {
            logInitializationError(StringUtils.getErrorString(e))
        }
    }

    constructor(environment: String, eventTokenMapping: Map<String, String>, adjustCfg: AdjustConfig) {
        if (environment != "sandbox" && environment != "production") {
            throw IllegalArgumentException("Invalid environment: $environment. Must be either 'sandbox' or 'production'.")
        }

        try {
            this.adjustConfig = adjustCfg
            this.adjust = getAdjustInstance()
            adjust.onCreate(adjustConfig)
            setEventTokens(eventTokenMapping)
            setDebugLogLevel()
            isInitialized = true
            Logger.d("Adjust tracker initialization successful!")
        } catch (e: Exception) {
            logInitializationError(StringUtils.getErrorString(e))
        }
    }

    /**
     * Open within the module so a subclass can supply its own config or instance instead of the
     * SDK default.
     */
    internal open fun getAdjustConfig(context: Context,
                                      token: String,
                                      environment: String?): AdjustConfig {
        return AdjustConfig(context, token, environment)
    }

    internal open fun getAdjustInstance() : AdjustInstance {
        return Adjust.getDefaultInstance()
    }

    fun setDebugLogLevel() {
        val debug = Ninja.isDebug()
        if (debug) {
            adjustConfig.setLogLevel(LogLevel.DEBUG)
        }
    }

    fun setEventTokens(d: Map<String, String>) {
        eventTokens = d
    }

    override fun track(eventName: String, ninjaEvent: NinjaEvent) {
        if (!isInitialized) {
            Logger.e("Event not tracked: Adjust tracker not initialized")
            return
        }

        // An event whose name has no token is dropped with only a debug log; with mapping
        // {"purchase" to "abc123"}, tracking "signup" sends nothing.
        val eventToken = eventTokens[eventName]
        if (eventToken == null) {
            Logger.d("Event not tracked: token mapping not provided")
            return
        }

        val event = AdjustEvent(eventToken)
        val params = ninjaEvent.params
        // Each parameter becomes a partner parameter through toString, so {"price" to 9.99} is
        // sent as "9.99" and a null value as "null".
        for ((k, v) in params) {
            event.addPartnerParameter(k, v.toString())
        }
        adjust.trackEvent(event)
    }

    override fun getTrackerIdentifier(): String {
        if (!isInitialized) {
            return ""
        }

        val adid = adjust.adid
        Logger.d("User Adjust adid = $adid")
        // Returns an empty string, never null, both before initialization and when the SDK has no
        // adid yet.
        return if (!TextUtils.isEmpty(adid)) adid!! else ""
    }

    override fun getTrackerName(): String {
        return TRACKER
    }

    override fun getKey(): String {
        return KEY
    }

    override fun onInstallReferrerReceived(context: Context?, intent: Intent?) {
        // A fresh receiver is built for each call and handed the broadcast directly.
        val receiver = AdjustReferrerReceiver()
        receiver.onReceive(context, intent)
    }

    override fun start() {

    }

    override fun flush() {

    }
}
