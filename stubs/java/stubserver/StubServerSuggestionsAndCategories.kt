package stubserver

/*
 * The stand-in server's endpoints for the search: the suggested searches
 * and categories for typed words (api/v1/search/suggestions) and the filters a keyword sets
 * (api/v1/ads-search-scope), both from the listing ads' titles (StubServerListings.ads); the
 * category tree (v2/categories/, its colours) that the category chooser and the search read.
 */
object StubServerSuggestionsAndCategories {

    /** Keywords that the search scope service ties to a category: keyword to category id. */
    val scopedKeywords = mutableMapOf("bike" to "87")

    /** Categories suggested for a keyword: keyword to (category id, name). */
    val suggestedCategories = mutableMapOf("bike" to ("87" to "Bicycles"))

    /** One category of the tree: its id, its parent's id (0 at the top), its name and its view type ("job" for a jobs category). */
    class Category(val id: Int, val parentId: Int, val name: String, val viewType: String = "")

    val categories = mutableListOf(
        Category(1, 0, "Sports"),
        Category(87, 1, "Bicycles"),
        Category(88, 1, "Skis"),
        Category(2, 0, "Home and garden"),
        Category(21, 2, "Furniture"),
    )

    /**
     * The top-level categories' palettes (text colour, background colour), in order: the app gives them out by the
     * categories' order, cycling. Dark text on a light ground, so the text the app draws over it reads too.
     */
    val palettes = mutableListOf("#005B52" to "#E4F5F2", "#7A4B00" to "#FFF3D9", "#22409A" to "#E8EDFC", "#9B1B3B" to "#FCE8EE")

    fun register(server: StubServer) {
        server.route("GET", "/v2/categories/") { _, _ ->
            StubResponse(200, categories.joinToString(",", "[", "]") { category ->
                val leaf = categories.none { it.parentId == category.id }
                val level = if (category.parentId == 0) 1 else 2
                """{"id":${category.id},"parent_id":${category.parentId},"name":"${category.name}","position":${category.id},""" +
                    """"is_leaf":$leaf,"level":$level,"slug":"c${category.id}","view_type":"${category.viewType}"}"""
            })
        }
        server.route("GET", "/v2/categories/colors") { _, _ ->
            StubResponse(200, """{"text_colors":[${palettes.joinToString(",") { "\"${it.first}\"" }}],"background_colors":[${palettes.joinToString(",") { "\"${it.second}\"" }}]}""")
        }
        server.route("GET", "/api/v1/search/suggestions") { request, _ ->
            val query = request.query["query"].orEmpty().trim().lowercase()
            val titles = StubServerListings.ads.map { it.title }.filter { it.lowercase().contains(query) }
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
