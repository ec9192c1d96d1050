/*
 * Holds one configured Facebook default-event mapping: a replacement name, an optional parameter
 * whose value is read as a number, and objects of constant and variable parameters.
 */
package com.solrarel.clm.clm_android_ninja_facebook

import com.solrarel.clm.clm_android_ninja_base.utils.StringUtils
import org.json.JSONObject

class DefaultEvent(
    val newName: String,
    private val secondParam: String?,
    val constantsParams: JSONObject,
    val variablesParams: JSONObject) {

    companion object

    fun hasSecondParam(): Boolean {
        return secondParam != null && "null" != secondParam
    }

    /**
     * A missing key or an unparseable value gives 0.0, while "12.5" gives 12.5.
     */
    fun getSecondParam(map: Map<String, Any?>): Double {
        if (map.containsKey(secondParam)) {
            try {
                val str = StringUtils.getValue(map[secondParam])
                return str.toDouble()
            } catch (ignored: Exception) { }
        }
        return 0.0
    }
}
