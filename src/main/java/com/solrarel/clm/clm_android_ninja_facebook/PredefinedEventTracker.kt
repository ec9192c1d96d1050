/*
 * Turns a named app event into a Facebook AppEventsLogger call, using per-event configuration.
 * track looks up the event's config and builds a Bundle and a query string, first from constant
 * and then from variable parameters. It then logs the event with or without a second value. The
 * query string appears only in debug logs. Nothing is tracked when configuration is null or has no
 * entry for the name.
 */
package com.solrarel.clm.clm_android_ninja_facebook

import android.os.Bundle
import android.text.TextUtils
import com.facebook.appevents.AppEventsLogger
import com.solrarel.clm.clm_android_ninja_base.utils.Logger
import com.solrarel.clm.clm_android_ninja_base.utils.StringUtils
import org.json.JSONException

class PredefinedEventTracker(private val configuration: FacebookConfiguration?, private val debugMode: Boolean, private val appEventsLogger: AppEventsLogger) {

    /**
     * A separator is always added in front, so appendParam("", "a=1") gives "&a=1", and
     * appendParam("&a=1", "b=2") then gives "&a=1&b=2".
     */
    fun appendParam(query: String, newParam: String): String {
        return "$query&$newParam"
    }

    private fun addConstantParams(bundle: Bundle, event: DefaultEvent, query: String): Pair<Bundle, String> {
        val constantsParams = event.constantsParams
        var q = query
        // A key whose value cannot be read as a string is logged and skipped, and the loop goes on
        // with the remaining keys.
        for (x in constantsParams.keys()) {
            try {
                val value = constantsParams.getString(x)
                q = appendParam(q, "$x=$value")
                bundle.putString(x, value)
            } catch (e: JSONException) {
                Logger.e(1, e)
            }

        }
        return Pair(bundle, q)
    }

    private fun addVariableParams(bundle: Bundle, event: DefaultEvent, eventParameters: Map<String, Any>, query: String): Pair<Bundle, String> {
        var q = query
        val variablesParams = event.variablesParams
        // Each value here names an entry in eventParameters. For example, mapping price to amount
        // with eventParameters {amount=5} adds price with the string form of 5. Names absent from
        // eventParameters are left out.
        for (x in variablesParams.keys()) {
            try {
                val value = variablesParams.getString(x)
                if (eventParameters.containsKey(value)) {
                    val parameter = StringUtils.getValue(eventParameters[value])
                    q = appendParam(q, "$x=$parameter")
                    bundle.putString(x, parameter)
                }
            } catch (e: JSONException) {
                Logger.e(1, e)
            }

        }
        return Pair(bundle, q)
    }

    private fun buildParams(event: DefaultEvent, eventParameters: Map<String, Any>): Pair<Bundle, String> {
        var params = ""
        val bundle = Bundle()

        var pair = addConstantParams(bundle, event, params)
        // Variable parameters are added after constants, so a key present in both ends up with the
        // variable value in the bundle, while the query string lists both.
        pair = addVariableParams(pair.first, event, eventParameters, pair.second)

        val path = pair.first
        params = pair.second

        return Pair(path, params)
    }

    private fun trackWithSecondParam(event: DefaultEvent, eventParameters: Map<String, Any>, eventName: String, bundle: Bundle, params: String) {
        val secondParam = event.getSecondParam(eventParameters)
        val query = appendParam(params, "second_param=${secondParam}")
        appEventsLogger.logEvent(eventName, secondParam, bundle)
        debugLog("DEBUG_NINJA_LOGS-FB", " Tracking Predefined 3 params [eventName=$eventName&$query]")
    }

    fun track(eventName: String, eventParameters: Map<String, Any>) {
        if (configuration != null && configuration.existConfigFor(eventName)) {
            debugLog("FacebookTracker", "Found configuration for event $eventName")
            // The !! relies on existConfigFor having just reported a config for this name.
            val event = configuration.getDefaultConfig(eventName)!!
            var name = event.newName
            // An empty or null newName falls back to the name the event was tracked with.
            if (TextUtils.isEmpty(name)) {
                name = eventName
            }
            val pair = buildParams(event, eventParameters)
            val bundle = pair.first
            val params = pair.second
            if (event.hasSecondParam()) {
                trackWithSecondParam(event, eventParameters, name, bundle, params)
            } else {
                appEventsLogger.logEvent(name, bundle)
                debugLog("DEBUG_NINJA_LOGS-FB", " Tracking Predefined, 2 Params [eventName=$name&$params]")
            }
        }
    }


    private fun debugLog(tag: String, message: String) {
        if (debugMode) {
            Logger.i(1, tag, message)
        }
    }
}
