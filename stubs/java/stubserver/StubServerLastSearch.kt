package stubserver

import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.booleanOrNull
import kotlinx.serialization.json.buildJsonArray
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import kotlinx.serialization.json.put

/*
 * The stand-in server's read of the last search (the home feed's last-search section,
 * LastSearchApi.getLastSearch): GET sites/{site}/searches/{sessionLong}/last answers data.search_criteria
 * from the search the app saved for that site and session (StubServerLastSearchWrites.lastSearches): one
 * criterion per field of the saved search {type, label, name, value: {name: value}}, the category with
 * its name as value_label (StubServerSuggestionsAndCategories's tree), booleans as "1"/"0", a range's two bounds
 * as one criterion {"name:from", "name:to"}, an enum's values as an array. Nothing saved: 404.
 * The criteria's "type" values are chosen (the app doesn't read them): "search" for the search's own
 * fields, the filter's type otherwise.
 */
object StubServerLastSearch {

    fun register(server: StubServer) {
        server.route("GET", "/sites/([^/]+)/searches/([^/]*)/last") { _, match ->
            val saved = StubServerLastSearchWrites.lastSearches["${match.groupValues[1]}/${match.groupValues[2]}"]
                ?: return@route StubResponse(404, """{"error":{"detail":"no last search"}}""")
            val search = Json.parseToJsonElement(saved).jsonObject["search"]?.jsonObject ?: JsonObject(emptyMap())
            val criteria = buildJsonArray {
                search.filterKeys { it != "filters" }.forEach { (key, value) ->
                    if (value is JsonNull) return@forEach
                    val text = value.jsonPrimitive.booleanOrNull?.let { if (it) "1" else "0" } ?: value.jsonPrimitive.content
                    add(buildJsonObject {
                        put("type", "search")
                        put("label", key)
                        put("name", key)
                        put("value", buildJsonObject { put(key, text) })
                        if (key == "category_id") {
                            StubServerSuggestionsAndCategories.categories.firstOrNull { it.id.toString() == text }?.let { put("value_label", it.name) }
                        }
                    })
                }
                // The body's filters repeat the search's own fields (query, category_id) without the category's name;
                // those are answered once, above.
                val filters = (search["filters"] as? JsonArray).orEmpty().map { it.jsonObject }.filter { it.getValue("key").jsonPrimitive.content !in search }
                // A range's "key:from" and "key:to" entries are one criterion under the key.
                filters.groupBy { it.getValue("key").jsonPrimitive.content.substringBefore(':') }.forEach { (key, entries) ->
                    val name = entries.first().getValue("name").jsonPrimitive.content
                    val type = entries.first().getValue("type").jsonPrimitive.content
                    add(buildJsonObject {
                        put("type", type.substringBefore('_'))
                        put("label", key)
                        put("name", name)
                        put("value", JsonObject(entries.associate { entry ->
                            val entryKey = entry.getValue("key").jsonPrimitive.content
                            val bound = entryKey.substringAfter(':', "")
                            (if (bound.isEmpty()) name else "$name:$bound") to when (val value = entry.getValue("value")) {
                                is JsonArray -> value
                                else -> JsonPrimitive(value.jsonPrimitive.content)
                            }
                        }))
                    })
                }
            }
            StubResponse(200, JsonObject(mapOf("data" to JsonObject(mapOf("search_criteria" to criteria)))).toString())
        }
    }
}
