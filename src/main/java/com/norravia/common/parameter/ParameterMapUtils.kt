package com.norravia.common.parameter

/**
 * Turns filter fields into the parameters of a search request: each field with a value gives
 * its key and value; a range gives "key:from" and "key:to"; fields without a value, and the
 * "all categories" category, give nothing.
 */
object ParameterMapUtils {

    fun toHashMap(fields: Map<String, ApiParameterField>?): HashMap<String, String> {
        val result = LinkedHashMap<String, String>()
        fields.orEmpty().values.forEach { field ->
            when {
                field is RangeApiParameterField -> {
                    field.getFromValue()?.takeIf { it.isNotEmpty() }?.let { result["${field.key}:from"] = it }
                    field.getToValue()?.takeIf { it.isNotEmpty() }?.let { result["${field.key}:to"] = it }
                }
                field is CategoryApiParameterField && !field.hasNonDefaultValue() -> Unit
                else -> field.value?.takeIf { it.isNotEmpty() }?.let { result[field.key] = it }
            }
        }
        return HashMap(result)
    }

    fun getMap(fields: Map<String, ApiParameterField>?): HashMap<String, String> = toHashMap(fields)

    fun toSearchParameters(fields: Map<String, ApiParameterField>?): HashMap<String, String> = toHashMap(fields)

    /** The request parameters of [fields] as a saved search keeps them. */
    fun toParameterMap(fields: Map<String, ApiParameterField>?): Map<String, Any?> = toHashMap(fields)

    /**
     * The parameters for the URL (those of the fields that apply to every category: keyword,
     * location, ...) and for the request body (all of them).
     */
    fun splitParams(fields: Map<String, ApiParameterField>): Pair<Map<String, String>, Map<String, String>> {
        val urlParameters = toHashMap(fields.filterValues { it.isGlobal() })
        return urlParameters to toHashMap(fields)
    }
}
