package stubserver

import java.util.concurrent.CopyOnWriteArrayList
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.buildJsonArray
import kotlinx.serialization.json.buildJsonObject

/*
 * Stands for the posting service's catalogue (CatalogueApi): the product models whose titles
 * match the words of an ad's title, each with the form parameters it fills in.
 */
object StubServerPostingCatalogue {

    class CatalogueModel(val id: String, val model: String, val parameters: Map<String, String>)

    /** The catalogue the stand-in holds (seed data). */
    val catalogue = CopyOnWriteArrayList(
        listOf(
            CatalogueModel("101", "iPhone 13", mapOf("param.brand" to "apple", "param.model" to "iphone-13", "param.memory" to "128")),
            CatalogueModel("102", "iPhone 13 Pro", mapOf("param.brand" to "apple", "param.model" to "iphone-13-pro", "param.memory" to "256")),
            CatalogueModel("103", "iPhone 13 mini", mapOf("param.brand" to "apple", "param.model" to "iphone-13-mini")),
            CatalogueModel("104", "iPhone 13 Pro Max", mapOf("param.brand" to "apple", "param.model" to "iphone-13-pro-max")),
            CatalogueModel("201", "Galaxy S21", mapOf("param.brand" to "samsung", "param.model" to "galaxy-s21")),
            CatalogueModel("301", "Google Pixel 8", mapOf("param.brand" to "google", "param.model" to "pixel-8", "param.memory" to "128")),
            CatalogueModel("302", "Google Pixel 8 Pro", mapOf("param.brand" to "google", "param.model" to "pixel-8-pro", "param.memory" to "256")),
        )
    )

    fun register(server: StubServer) {
        // CatalogueApi.searchCatalogue: the models whose names hold every word of the title, or whose every word the
        // title holds (a title names the model and more: "Google Pixel 8 Pro 256GB").
        server.route("GET", "/catalogue") { request, _ ->
            val words = request.query["title"].orEmpty().lowercase().split(Regex("\\W+")).filter { it.isNotEmpty() }
            val found = if (words.isEmpty()) emptyList() else catalogue.filter { m ->
                words.all { it in m.model.lowercase() } || m.model.lowercase().split(" ").all { it in words }
            }
            val answer = buildJsonArray {
                found.forEach { m ->
                    add(buildJsonObject {
                        put("id", JsonPrimitive(m.id))
                        put("model", JsonPrimitive(m.model))
                        put("parameters", JsonObject(m.parameters.mapValues { JsonPrimitive(it.value) }))
                    })
                }
            }
            StubResponse(200, answer.toString())
        }
    }
}
