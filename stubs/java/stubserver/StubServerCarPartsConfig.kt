package stubserver

/*
 * The stand-in server's endpoints for the car-parts module's configuration (the search
 * results read which categories the parts features apply to): GET mobile/config/categories.json and
 * mobile/config/olx_users_redirect.json, answered from the lists held here (none configured at the start).
 */
object StubServerCarPartsConfig {

    val partsCategories = java.util.concurrent.CopyOnWriteArrayList<String>()
    val redirectedUsers = java.util.concurrent.CopyOnWriteArrayList<String>()

    private fun json(values: List<String>) = values.joinToString(",", "[", "]") { "\"$it\"" }

    fun register(server: StubServer) {
        server.route("GET", "/mobile/config/categories\\.json") { _, _ ->
            StubResponse(200, """{"categories_id":${json(partsCategories)}}""")
        }
        server.route("GET", "/mobile/config/olx_users_redirect\\.json") { _, _ ->
            StubResponse(200, """{"olx_users_id":${json(redirectedUsers)},"categories":${json(partsCategories)}}""")
        }
    }
}
