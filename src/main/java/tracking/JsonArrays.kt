package tracking

import org.json.JSONArray

/** Builds the JSON array values of tracking parameters (written from its caller, the seller rating's tags). */
object JsonArrays {
    fun fromIterable(items: Iterable<Any?>): JSONArray = JSONArray(items.toList())
}
