/*
 * Converts a deep link search-parameter response into DeepLinkingSearchParameters and flattens its
 * JSON params into a string map. Each key is renamed by mapQueryKey and each value is reduced to
 * primitive text. The "search" entry is the exception: its contents are flattened and merged in.
 */
package deeplink3

import com.norravia.common.deeplink.model.DeepLinkSearchParametersResponse
import com.norravia.common.deeplink.model.DeepLinkingSearchParameters
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.contentOrNull
import kotlinx.serialization.json.jsonArray

/**
 * Keys not listed here pass through unchanged, e.g. "price" stays "price" while "q" becomes
 * "query".
 */
private fun mapQueryKey(key: String): String = when (key) {
    "q" -> "query"
    "order" -> "sort_by"
    "private_business" -> "owner_type"
    else -> key
}

fun DeepLinkSearchParametersResponse.toSearchParameters() =
    DeepLinkingSearchParameters(
        categoryId,
        regionId,
        cityId,
        districtId,
        params?.normalizeSearchParams()
    )

/**
 * Entries are written in map iteration order, so a key taken out of "search" and a top-level key
 * with the same name overwrite each other, and the later one wins.
 */
private fun Map<String, JsonElement>.normalizeSearchParams(): Map<String, String> {
    val result = HashMap<String, String>()
    for ((key, value) in this) {
        if (key == "search") {
            result.putAll(value.flattenJson())
            // "search" is removed since its data is extracted
        } else {
            result[mapQueryKey(key)] = value.jsonElementToString()
        }
    }
    return result
}

/**
 * Objects, arrays and JSON null all become "".
 */
private fun JsonElement.jsonElementToString(): String =
    (this as? JsonPrimitive)?.contentOrNull ?: ""

/**
 * An array "search" gets index keys without renaming, e.g. ["a","b"] gives {"0":"a","1":"b"}. An
 * object value inside an object becomes "", and a primitive "search" yields nothing.
 */
private fun JsonElement.flattenJson(): Map<String, String> = when (this) {
    is JsonObject -> map { (key, value) ->
        mapQueryKey(key) to when (value) {
            // Array values are joined into one ';'-separated string
            is JsonArray -> value.jsonArray
                .joinToString(";") { entry -> entry.jsonElementToString() }
            else -> value.jsonElementToString()
        }
    }.toMap()

    is JsonArray -> mapIndexed { index, element ->
        index.toString() to element.jsonElementToString()
    }.toMap()

    else -> emptyMap()
}
