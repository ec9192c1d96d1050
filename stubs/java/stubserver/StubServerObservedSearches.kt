package stubserver

import java.net.URLDecoder
import java.util.concurrent.CopyOnWriteArrayList

/*
 * The stand-in server's endpoints for the favourites tab: the user's observed (saved)
 * searches, users/me/observed-searches/: the list, saving one (form fields are its parameters),
 * removing one and resetting its count of new ads; a category's or a place's parameter comes with its
 * name (StubServerSuggestionsAndCategories's tree, StubServerLocationChooser' places). Observed ads are StubServerListings's.
 */
object StubServerObservedSearches {

    /** One observed search: its id and its parameters (name to value). */
    class Search(val id: String, val params: Map<String, String>)

    val observedSearches = CopyOnWriteArrayList<Search>()

    /** The ids of the searches whose count of new ads was reset. */
    val resetIds = CopyOnWriteArrayList<String>()

    /** As many observed searches as the service keeps; one more is refused with 409. */
    const val SEARCH_LIMIT = 50

    private var nextId = 1

    /** A parameter's name and its value's name as the service gives them: a category's or a place's, by its id. */
    private fun labels(name: String, value: String): String = when (name) {
        "category_id" -> StubServerSuggestionsAndCategories.categories.firstOrNull { "${it.id}" == value }?.let { ""","label":"Category","value_label":"${it.name}"""" }
        "region_id", "city_id", "district_id" ->
            StubServerLocationChooser.places.firstOrNull { it.id == value }
                ?.let { ""","label":"${it.level.replaceFirstChar { c -> c.uppercase() }}","value_label":"${it.name}"""" }
        else -> null
    }.orEmpty()

    private fun searchJson(search: Search) =
        """{"search_id":"${search.id}","search_params":[""" +
            search.params.entries.joinToString(",") { (name, value) -> """{"key":"$name","value":"$value"${labels(name, value)}}""" } + "]}"

    fun register(server: StubServer) {
        server.route("GET", "/users/me/observed-searches/") { _, _ ->
            StubResponse(200, """{"data":[${observedSearches.joinToString(",") { searchJson(it) }}]}""")
        }
        server.route("POST", "/users/me/observed-searches/") { request, _ ->
            if (observedSearches.size >= SEARCH_LIMIT) {
                StubResponse(409, """{"error":{"detail":"You can observe at most $SEARCH_LIMIT searches"}}""")
            } else {
                val params = request.body.split('&').filter { '=' in it }.associate { field ->
                    URLDecoder.decode(field.substringBefore('='), "UTF-8") to URLDecoder.decode(field.substringAfter('='), "UTF-8")
                }
                val search = Search("s${nextId++}", params)
                observedSearches += search
                StubResponse(200, """{"data":{"search_id":"${search.id}"}}""")
            }
        }
        server.route("DELETE", "/users/me/observed-searches/([^/]+)/") { _, match ->
            observedSearches.removeIf { it.id == match.groupValues[1] }
            StubResponse(200, """{"data":{"status":"ok"}}""")
        }
        server.route("PUT", "/users/me/observed-searches/([^/]+)/reset/") { _, match ->
            resetIds += match.groupValues[1]
            StubResponse(200, "{}")
        }
    }
}
