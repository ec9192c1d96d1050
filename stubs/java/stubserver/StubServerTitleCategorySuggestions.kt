package stubserver

/*
 * The category suggestions for an ad's title (categories/suggestion/, for the posting form):
 * the categories that the search's suggestions tie to a keyword (StubServerSuggestionsAndCategories.suggestedCategories)
 * whose keyword the title holds, each with its path in the category tree (StubServerSuggestionsAndCategories.categories).
 */
object StubServerTitleCategorySuggestions {

    private fun path(id: Int): List<StubServerSuggestionsAndCategories.Category> {
        val category = StubServerSuggestionsAndCategories.categories.firstOrNull { it.id == id } ?: return emptyList()
        return path(category.parentId) + category
    }

    fun register(server: StubServer) {
        server.route("GET", "/categories/suggestion/?") { request, _ ->
            val query = request.query["q"].orEmpty().lowercase()
            val data = StubServerSuggestionsAndCategories.suggestedCategories.filterKeys { query.contains(it) }.values.joinToString(",") { (id, name) ->
                val path = path(id.toInt()).joinToString(",") { """{"id":"${it.id}","name":"${it.name}"}""" }
                """{"id":"$id","name":"$name","path":[$path]}"""
            }
            StubResponse(200, """{"data":[$data]}""")
        }
    }
}
