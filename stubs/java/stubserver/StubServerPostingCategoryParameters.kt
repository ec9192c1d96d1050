package stubserver

import java.util.concurrent.ConcurrentHashMap

/*
 * Stands for the posting service's category parameters (CategoryApi.getCategoryParameters,
 * GET /posting/v1/categories/{id}): the parameters it holds for a category; a
 * category it holds none for has none.
 */
object StubServerPostingCategoryParameters {

    /** Category id -> its parameters (JSON objects as CategoryParameters.Parameter reads them). */
    val parameters = ConcurrentHashMap<String, List<String>>(
        mapOf(
            // Bicycles (StubServerSuggestionsAndCategories's category 87): a price in euros, which may be negotiable.
            "87" to listOf(
                """{"key":"price","label":"Price","type":"price","order":1,"validators":{"required":"1"},""" +
                    """"values":[{"code":"price","label":"Price"},{"code":"arranged","label":"Negotiable"}],"units":{"EUR":"€"}}""",
            ),
            // Services category 3203 (StubServerServicesBackends): the specialisations the provider offers.
            "3203" to listOf(
                """{"key":"specializations","label":"Specializations","type":"checkboxes","order":1,"validators":{},""" +
                    """"values":[{"code":"plumbing","label":"Plumbing"},{"code":"heating","label":"Heating"}]}""",
            ),
        )
    )

    fun register(server: StubServer) {
        server.route("GET", "/posting/v1/categories/([^/]+)/?") { _, match ->
            StubResponse(200, """{"parameters":[${parameters[match.groupValues[1]].orEmpty().joinToString(",")}]}""")
        }
    }
}
