/*
 * Logs events to Facebook App Events and passes them on to a PredefinedEventTracker built from the
 * tracker configuration. setConfiguration reads the default_event object from the configuration's
 * extra JSON into a new FacebookConfiguration and drops any predefined tracker. The next track
 * logs the raw event with its parameters converted to a Bundle, creates the predefined tracker if
 * needed and hands it the event. Other hooks forward app launch and advertising-id collection to
 * SDK-wide settings.
 */
package com.solrarel.clm.clm_android_ninja_facebook

import android.app.Application
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import com.facebook.FacebookSdk
import com.facebook.LoggingBehavior
import com.facebook.appevents.AppEventsLogger
import com.solrarel.clm.clm_android_ninja_base.Ninja
import com.solrarel.clm.clm_android_ninja_base.data.domain.tracker_configuration.TrackerConfigurationData
import com.solrarel.clm.clm_android_ninja_base.listener.NinjaEvent
import com.solrarel.clm.clm_android_ninja_base.trackers.GeneralTracker
import com.solrarel.clm.clm_android_ninja_base.utils.Logger
import com.solrarel.clm.clm_android_ninja_base.utils.StringUtils
import org.json.JSONObject
import java.io.Serializable

open class FacebookTracker: GeneralTracker {

    companion object {
        const val TRACKER = "FacebookTracker"
        const val DEFAULT_EVENT = "default_event"
    }

    /**
     * Created outside the try in the constructor, so a failure while creating it escapes the
     * constructor instead of being logged.
     */
    private val appEventsLogger : AppEventsLogger
    internal var predefinedEventTracker : PredefinedEventTracker? = null
    private var facebookConfiguration: FacebookConfiguration? = null

    constructor(context: Context) {
        this.appEventsLogger = getAppEventsLoggerInstance(context)
        try {
            FacebookSdk.sdkInitialize(context)
            // isInitialized is set before debug logging is enabled, so a failure in
            // enableDebugLogging is logged while the tracker still counts as initialized.
            isInitialized = true
            enableDebugLogging()
        } catch (e: Exception) {
            logInitializationError(StringUtils.getErrorString(e))
        }
    }

    private fun enableDebugLogging() {
        val debug = Ninja.isDebug()
        if (debug) {
            FacebookSdk.setIsDebugEnabled(true)
            FacebookSdk.addLoggingBehavior(LoggingBehavior.APP_EVENTS)
            FacebookSdk.addLoggingBehavior(LoggingBehavior.REQUESTS)
        }
    }

    fun logDebug(filter: String, message: String) {
        if (isDebug) {
            Logger.d(1, filter, message)
        }
    }

    fun createPredefinedEventTracker() {
        predefinedEventTracker = PredefinedEventTracker(facebookConfiguration, this.isDebug, appEventsLogger)
    }

    fun toBundle(params: Map<String, Any?>): Bundle{
        val bundle = Bundle()
        for (key in params.keys){
            val value = params[key]

            // A null value is stored as an empty string, not left out.
            if (value == null){
                bundle.putString(key, ""); continue
            }
            // The checks run in this order because String, Integer and Boolean are also
            // Serializable. Booleans are stored as the text "true" or "false", and other
            // Serializable values such as Long or Double go through putSerializable.
            if (value is String){
                bundle.putString(key, value); continue
            }
            if (value is Int){
                bundle.putInt(key, value); continue
            }
            if (value is Boolean){
                bundle.putString(key, if (value) "true" else "false"); continue
            }
            if (value is Serializable){
                bundle.putSerializable(key, value); continue
            }
            // Anything that is not Serializable falls back to its toString text.
            bundle.putString(key, value.toString())
        }
        return bundle
    }

    internal open fun getAppEventsLoggerInstance(context: Context) : AppEventsLogger {
        return AppEventsLogger.newLogger(context)
    }

    internal open fun getFacebookConfigurationInstance() : FacebookConfiguration {
        return FacebookConfiguration()
    }

    /**
     * Reads and writes an SDK-wide setting, not state held by this tracker.
     */
    var autoLoggingEvents: Boolean
        get () { return FacebookSdk.getAutoLogAppEventsEnabled() }
            set (enabled) { FacebookSdk.setAutoLogAppEventsEnabled(enabled) }

    override fun start() {

    }

    override fun track(eventName: String, ninjaEvent: NinjaEvent) {
        val params = ninjaEvent.params
        val bundle = toBundle(params)
        appEventsLogger.logEvent(eventName, bundle)
        // The predefined tracker is created lazily on the first track after each new configuration,
        // so it uses whatever facebookConfiguration was set by then, possibly null.
        if (predefinedEventTracker == null) {
            createPredefinedEventTracker()
        }
        predefinedEventTracker?.track(eventName, params)
    }

    override fun flush() {

    }

    override fun getTrackerIdentifier(): String {
        if (!isInitialized) {
            return ""
        }

        // Uses the user id set on AppEventsLogger, and returns an empty string when none is set or
        // before initialization.
        val applicationId = AppEventsLogger.getUserID()
        return if(!TextUtils.isEmpty(applicationId)) applicationId!! else ""
    }

    fun getObjectForKey(key: String) : JSONObject {
        val config = this.configuration?.extra
        // Falls back to an empty object when there is no configuration, no extra JSON or no such
        // key; getJSONObject throws if the key holds something other than an object.
        return if (config != null && config.has(key))
            config.getJSONObject(key)
        else
            JSONObject()
    }

    override fun getTrackerName(): String {
        return TRACKER
    }

    override fun onAppLaunch(application: Application) {
        AppEventsLogger.activateApp(application)
    }

    override fun onInstallReferrerReceived(context: Context, intent: Intent) {
        logDebug(TRACKER, "Calling onInstallReferrerReceived")
    }

    override fun getKey(): String {
        return "F"
    }

    override fun shouldTrackAdvertisingId(enabled: Boolean) {
        FacebookSdk.setAdvertiserIDCollectionEnabled(enabled)
    }

    /**
     * A new configuration object is created on each non-null call, and an existing
     * predefinedEventTracker is dropped so that it is rebuilt with the new one.
     */
    override fun setConfiguration(data: TrackerConfigurationData?) {
        super.setConfiguration(data)
        if (data != null) {
            this.facebookConfiguration = getFacebookConfigurationInstance()
            // If parsing throws, the error is reported through sendError and the new, possibly
            // partly filled configuration is still kept.
            try {
                logDebug(TRACKER, "Configuration for tracker facebook set")
                val defaultEvents = getObjectForKey(DEFAULT_EVENT)
                this.facebookConfiguration!!.setDefaultEvents(defaultEvents)
            } catch (e: Exception) {
                sendError(
                    StringUtils.getErrorString(e),
                    "setConfiguration",
                    "CONFIGURATION"
                )
            }
            this.predefinedEventTracker = null
        } else {
            // A null configuration leaves the previous facebookConfiguration and predefined
            // tracker in place.
            logDebug(TRACKER, "Configuration for tracker facebook is null.")
        }
    }
}
