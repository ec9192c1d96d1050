/*
 * Builds DefaultEvent entries keyed by event name from a JSON object and stores them for lookup by
 * name.
 */
package com.solrarel.clm.clm_android_ninja_facebook

import org.json.JSONObject

class FacebookConfiguration {

    companion object

    private val defaultEvents: MutableMap<String, DefaultEvent> = HashMap()

    fun setDefaultEvents(defaultEvents: JSONObject) {
        // Each value must be a JSON object, or the cast throws and leaves the entries added so far
        // in place. Missing fields default to empty text or an empty object, and entries from
        // earlier calls under other keys are kept.
        for (key in defaultEvents.keys()) {
            var newName = ""
            var secondParam = ""
            var constsParams = JSONObject()
            var varsParams = JSONObject()
            val obj = defaultEvents[key] as JSONObject
            if (obj.has("N")) {
                newName = obj.getString("N")
            }
            if (obj.has("second_param")) {
                secondParam = obj.getString("second_param")
            }
            if (obj.has("constants_params")) {
                constsParams = obj.getJSONObject("constants_params")
            }
            if (obj.has("variables_params")) {
                varsParams = obj.getJSONObject("variables_params")
            }
            this.defaultEvents[key] = DefaultEvent(newName, secondParam, constsParams, varsParams)
        }
    }

    fun existConfigFor(name: String): Boolean {
        return defaultEvents.containsKey(name)
    }

    fun getDefaultConfig(name: String): DefaultEvent? {
        return defaultEvents[name]
    }
}
