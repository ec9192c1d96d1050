package stubserver

import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.buildJsonArray
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.contentOrNull
import kotlinx.serialization.json.jsonArray
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import kotlinx.serialization.json.put

/*
 * Stands in for the jobs GraphQL service's screening questions: the questions
 * each job ad asks (SelteVio query) and the answers sent for an application
 * (SaveSelteVioUserAnswers mutation), kept by application id. Other operations fall through to
 * the later /graphql routes.
 */
object StubServerScreeningQuestions {
    class Question(val id: String, val type: String, val label: String, val options: List<String> = emptyList())

    /** The questions of each job ad (seed data); an ad not here asks none. */
    val questionsByAd: MutableMap<String, List<Question>> = java.util.concurrent.ConcurrentHashMap(
        mapOf(
            "9001" to listOf(
                Question("q1", "SELECT", "Do you have a driving licence?", listOf("Yes", "No")),
                Question("q2", "TEXT", "Why do you want this job?"),
            ),
        ),
    )

    /** The answers received, by application id: question id to the values sent. */
    val answersByApplication: MutableMap<String, Map<String, List<String>>> = java.util.concurrent.ConcurrentHashMap()

    private fun questionJson(q: Question) = buildJsonObject {
        put("ID", q.id)
        put("type", q.type)
        put("label", q.label)
        put("placeholder", null as String?)
        put("answers", buildJsonArray {
            q.options.forEach { option ->
                add(buildJsonObject {
                    put("type", q.type)
                    put("label", option)
                    put("placeholder", null as String?)
                    put("value", option)
                })
            }
        })
    }

    fun register(server: StubServer) {
        server.route("POST", "(/.*)?/graphql/?") { request, _ ->
            when {
                "query SelteVio(" in request.body -> {
                    val variables = Json.parseToJsonElement(request.body).jsonObject["variables"]?.jsonObject
                    val adId = variables?.get("input")?.jsonPrimitive?.contentOrNull
                    val questions = JsonArray(questionsByAd[adId].orEmpty().map(::questionJson))
                    StubResponse(200, """{"data":{"candidateProfile":{"selteVio":$questions}}}""")
                }
                "mutation SaveSelteVioUserAnswers(" in request.body -> {
                    val variables = Json.parseToJsonElement(request.body).jsonObject["variables"]?.jsonObject
                    val applicationId = variables?.get("ID")?.jsonPrimitive?.contentOrNull
                    val answers = variables?.get("answers")?.jsonArray.orEmpty().associate { answer ->
                        val fields = answer.jsonObject
                        fields["questionID"]!!.jsonPrimitive.content to
                            fields["values"]?.jsonArray.orEmpty().map { (it as JsonPrimitive).content }
                    }
                    val known = questionsByAd.values.flatten().map { it.id }.toSet()
                    when {
                        applicationId.isNullOrBlank() ->
                            StubResponse(200, """{"errors":[{"message":"Application not found"}]}""")
                        answers.keys.any { it !in known } ->
                            StubResponse(200, """{"errors":[{"message":"Unknown question"}]}""")
                        else -> {
                            answersByApplication[applicationId] = answers
                            StubResponse(200, """{"data":{"candidateProfile":{"selteVio":"$applicationId"}}}""")
                        }
                    }
                }
                else -> null
            }
        }
    }
}
