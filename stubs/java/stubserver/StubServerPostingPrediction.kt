package stubserver

import java.util.concurrent.ConcurrentHashMap
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive

/*
 * Stands for the posting service's prediction endpoint (PredictionApi, of the posting
 * providers): from an ad's title and photo it predicts the form's parameters.
 */
object StubServerPostingPrediction {

    /** What the stand-in knows: a word of a title -> the parameters (post keys) it implies. */
    val predictions = ConcurrentHashMap(
        mapOf(
            "iphone" to mapOf("brand" to "apple", "state" to "used"),
            "bicycle" to mapOf("type" to "city"),
        )
    )

    fun register(server: StubServer) {
        // PredictionApi.predict: needs the posting id; answers the title with the parameters of its known words.
        server.route("POST", "/ads/predict") { request, _ ->
            if (request.headers.keys.none { it.equals("PostingID", ignoreCase = true) }) {
                return@route StubResponse(400, """{"error":"PostingID header missing"}""")
            }
            val body = runCatching { Json.parseToJsonElement(request.body).jsonObject }.getOrNull()
                ?: return@route StubResponse(400, """{"error":"body is not a JSON object"}""")
            val title = body["title"]?.jsonPrimitive?.content.orEmpty()
            val words = title.lowercase().split(Regex("\\W+"))
            val parameters = words.mapNotNull { predictions[it] }.fold(emptyMap<String, String>()) { all, more -> all + more }
            val answer = buildJsonObject {
                put("title", JsonPrimitive(title))
                put("parameters", JsonObject(parameters.mapValues { JsonPrimitive(it.value) }))
            }
            StubResponse(200, answer.toString())
        }
    }
}
