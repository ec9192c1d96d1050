package stubserver

import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.contentOrNull
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive

/*
 * Stands in for the CV parsing service at /cv-service/graphql: a CV sent for parsing
 * (SubmitCvToParsing) is parsed into the profile held for its file name ([parsedProfiles]; a CV with
 * none held fails with CV_PARSING_TIMEOUT), its result is read (AldeLixResult), and the sections the
 * candidate saves from it (Save...) are kept with what was sent.
 */
object StubServerCvParsing {
    /** The profile parsed from each CV (the service's candidateProfile JSON), by file name. */
    val parsedProfiles: MutableMap<String, String> = ConcurrentHashMap()

    /** The CVs sent for parsing, oldest first. */
    val submitted: MutableList<String> = CopyOnWriteArrayList()

    /** The variables of each section saved, by operation name. */
    val saved: MutableMap<String, JsonObject> = ConcurrentHashMap()

    fun reset() {
        parsedProfiles.clear()
        submitted.clear()
        saved.clear()
    }

    fun register(server: StubServer) {
        server.route("POST", "/cv-service/graphql") { request, _ ->
            val body = Json.parseToJsonElement(request.body).jsonObject
            val variables = body["variables"] as? JsonObject ?: JsonObject(emptyMap())
            val file = variables["fileName"]?.jsonPrimitive?.contentOrNull
            when (val operation = body["operationName"]?.jsonPrimitive?.contentOrNull) {
                "SubmitCvToParsing" -> {
                    file?.let { submitted += it }
                    StubResponse(200, """{"data":{"saveResult":${file != null}}}""")
                }
                "AldeLixResult" -> when {
                    file == null || file !in submitted -> StubResponse(200, """{"data":{"parsingResult":null}}""")
                    else -> parsedProfiles[file]?.let {
                        StubResponse(200, """{"data":{"parsingResult":{"status":"FINISHED","candidateProfile":$it}}}""")
                    } ?: StubResponse(200, """{"data":null,"errors":[{"message":"CV_PARSING_TIMEOUT"}]}""")
                }
                null -> null
                else -> if (operation.startsWith("Save")) {
                    saved[operation] = variables
                    StubResponse(200, """{"data":{"saveResult":true}}""")
                } else null
            }
        }
    }
}
