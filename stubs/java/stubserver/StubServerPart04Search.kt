package stubserver

/*
 * The stand-in server's endpoints for the search (part 04, jobs 8, 9, 11): the suggested searches
 * and categories for typed words (api/v1/search/suggestions) and the filters a keyword sets
 * (api/v1/ads-search-scope), both from the listing ads' titles (StubServerPart04.ads).
 */
object StubServerPart04Search {

    /** Keywords that the search scope service ties to a category: keyword to category id. */
    val scopedKeywords = mutableMapOf("bike" to "87")

    /** Categories suggested for a keyword: keyword to (category id, name). */
    val suggestedCategories = mutableMapOf("bike" to ("87" to "Bicycles"))

    fun register(server: StubServer) {
        server.route("GET", "/api/v1/search/suggestions") { request, _ ->
            val query = request.query["query"].orEmpty().trim().lowercase()
            val titles = StubServerPart04.ads.map { it.title }.filter { it.lowercase().contains(query) }
            val categories = suggestedCategories.filterKeys { query.contains(it) }.values.joinToString(",") { (id, name) ->
                """{"label":"$query","category":{"id":"$id","name":"$name"},"categories":[]}"""
            }
            StubResponse(200, """{"suggestions":[${titles.joinToString(",") { "\"$it\"" }}],"categories":[$categories]}""")
        }
        server.route("GET", "/api/v1/ads-search-scope") { request, _ ->
            val query = request.query["query"].orEmpty().lowercase()
            val filters = scopedKeywords.filterKeys { query.contains(it) }.values.joinToString(",") {
                """{"key":"category_id","value":"$it"}"""
            }
            StubResponse(200, """{"filters":[$filters]}""")
        }
    }
}
