/*
 * Forwards custom events to Braze and reports the current Braze user id. Both constructors get the
 * Braze singleton for the context, and the second first calls Braze.configure so that the instance
 * picks up the given BrazeConfig. isInitialized becomes true only if this succeeds, and track and
 * getTrackerIdentifier return early until it does. track converts each event parameter to a Braze
 * property by its runtime type before logging the event.
 */
package com.solrarel.clm.clm_android_ninja_braze

import android.content.Context
import android.text.TextUtils
import android.util.Log
import com.braze.Braze
import com.braze.configuration.BrazeConfig
import com.braze.models.outgoing.BrazeProperties
import com.braze.support.BrazeLogger
import com.solrarel.clm.clm_android_ninja_base.Ninja
import com.solrarel.clm.clm_android_ninja_base.listener.NinjaEvent
import com.solrarel.clm.clm_android_ninja_base.trackers.GeneralTracker
import com.solrarel.clm.clm_android_ninja_base.utils.Logger
import com.solrarel.clm.clm_android_ninja_base.utils.StringUtils
import org.json.JSONArray
import org.json.JSONObject
import java.util.Date

open class BrazeTracker: GeneralTracker {

    companion object {
        const val KEY = "BRAZE"
        const val TRACKER = "BrazeTracker"
    }

    /**
     * Left unassigned if the constructor fails, so reading it then throws.
     */
    lateinit var braze: Braze
        private set

    constructor(context: Context) {
        try {
            this.braze = getBrazeInstance(context)
            setDebugLogLevel()
            isInitialized = true
            Logger.d("Brazer tracker initialization successful!")
        } catch (e: Exception) {
            logInitializationError(StringUtils.getErrorString(e))
        }
    }

    constructor(context: Context, brazeConfig: BrazeConfig) {
        try {
            // configure must come before getInstance for the supplied config to apply to the
            // instance it returns.
            Braze.configure(context, brazeConfig)
            this.braze = getBrazeInstance(context)
            setDebugLogLevel()
            isInitialized = true
            Logger.d("Brazer tracker initialization successful!")
        } catch (e: Exception) {
            logInitializationError(StringUtils.getErrorString(e))
        }
    }
    private fun setDebugLogLevel() {
        val debug = Ninja.isDebug()
        if (debug) {
            BrazeLogger.logLevel = Log.DEBUG
        }
    }

    internal open fun getBrazeInstance(context: Context) : Braze {
        return Braze.getInstance(context)
    }

    override fun track(eventName: String, event: NinjaEvent) {
        if (!isInitialized) {
            Logger.e("Event not tracked: Braze tracker not initialized")
            return
        }

        val properties = BrazeProperties()
        val eventMap = event.params

        for ((k, v) in eventMap) {
            // Values of any other type, such as null, Float or Short, are skipped without a log,
            // and the event is still sent without them.
            when (v) {
                is String, is Boolean, is Int, is Long, is Double -> {
                    properties.addProperty(k, v)
                }
                is Date -> {
                    // Dates are sent as epoch milliseconds, so a Date 1,000 ms past the epoch
                    // becomes the Long 1000.
                    properties.addProperty(k, v.time)
                }
                is List<*> -> {
                    // Lists and maps are converted with org.json, so nested values arrive as JSON
                    // arrays and objects.
                    val array = JSONArray(v)
                    properties.addProperty(k, array)
                }
                is Map<*, *> -> {
                    val json = JSONObject(v)
                    properties.addProperty(k, json)
                }
            }
        }
        braze.logCustomEvent(eventName, properties)
    }

    override fun getTrackerIdentifier(): String {
        if (!isInitialized) {
            return ""
        }

        val user = braze.currentUser
        var userId: String? = null
        if (user != null) {
            userId = user.userId
        }
        // Empty when there is no current user or the user id is null or empty.
        return if (!TextUtils.isEmpty(userId)) userId!! else ""
    }

    override fun getTrackerName(): String {
        return TRACKER
    }

    override fun getKey(): String {
        return KEY
    }

    //do nothing
    override fun flush() {
    }
}
