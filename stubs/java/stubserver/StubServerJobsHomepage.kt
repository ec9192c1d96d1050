package stubserver

/*
 * The stand-in server's endpoints for the jobs homepage: its featured items
 * (jobs/homepage/featured-items), the jobs categories' counts (jobs/categories/counts), the
 * recommended job ads (jobs/recommendations, after jobs/recommendations/request) and the query
 * suggestions for typed words (autocomplete/{brand}/query-suggestions). Paths chosen: the code
 * gives none. Suggestions are the seed keywords that contain the typed words, in the top-level
 * category of StubServerSuggestionsAndCategories's tree that has subcategories (the one the app keeps).
 */
object StubServerJobsHomepage {

    /** A recommended job ad; a business one is an employer's offer (StubServerEmployerProfiles), a private one is held here with its city. */
    class JobAd(val id: String, val title: String, val categoryId: String, val businessModel: String, val cityId: String? = null, val city: String? = null)

    val recommendedAds = mutableListOf(
        JobAd("8101", "Waiter in Lisbon", "1001", "private", "11", "Lisbon"),
        JobAd("5101", "Delivery driver", "1002", "business"),
    )

    val keywords = mutableListOf("driver", "delivery driver", "waiter", "cook")

    private fun rootCategory(): StubServerSuggestionsAndCategories.Category? =
        StubServerSuggestionsAndCategories.categories.firstOrNull { c -> c.parentId == 0 && StubServerSuggestionsAndCategories.categories.any { it.parentId == c.id } }

    fun register(server: StubServer) {
        server.route("GET", "/jobs/homepage/featured-items") { _, _ ->
            StubResponse(200, """{"data":{"category_ids":[],"articles":[],"employers":[]}}""")
        }
        server.route("GET", "/jobs/categories/counts") { _, _ -> StubResponse(200, """{"data":{"categories":[]}}""") }
        server.route("GET", "/jobs/recommendations/request") { _, _ -> StubResponse(200, """{"request":"jobs_homepage"}""") }
        server.route("GET", "/jobs/recommendations") { _, _ ->
            StubResponse(200, """{"data":[${recommendedAds.joinToString(",") {
                """{"id":"${it.id}","title":"${it.title}","category_id":"${it.categoryId}","business_model":"${it.businessModel}"}"""
            }}]}""")
        }
        server.route("GET", "/autocomplete/([^/]+)/query-suggestions") { request, _ ->
            val query = request.query["query"].orEmpty().trim().lowercase()
            val category = rootCategory()
            val suggestions = keywords.filter { query.isNotEmpty() && it.contains(query) }.joinToString(",") {
                val categoryJson = category?.let { c -> """{"id":"${c.id}","name":"${c.name}"}""" } ?: "null"
                """{"query":"$it","category":$categoryJson}"""
            }
            StubResponse(200, """{"data":[$suggestions]}""")
        }
    }
}
