package stubserver

import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.contentOrNull
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive

/*
 * Stands in for the candidate profile's GraphQL service (part 10, job 63, the profile page): the Hobby mutation
 * (the profile's interests) sets the hobby of the profile StubServerPart10CProfile3 holds and answers it with the
 * profile's completeness. Other operations fall through to the later /graphql routes.
 */
object StubServerPart10P10aProfile {

    private fun json(value: String?): String = value?.let { Json.encodeToString(String.serializer(), it) } ?: "null"

    fun register(server: StubServer) {
        server.route("POST", "(/.*)?/graphql/?") { request, _ ->
            val body = request.body
            if ("mutation Hobby" !in body) return@route null
            synchronized(StubServerPart10CProfile3) {
                val profile = StubServerPart10CProfile3.profile
                profile.hobby = Json.parseToJsonElement(body).jsonObject["variables"]?.jsonObject?.get("input")?.jsonPrimitive?.contentOrNull
                StubResponse(200, """{"data":{"candidateProfile":{"hobby":{"completeness":${profile.completeness},"hobby":${json(profile.hobby)}}}}}""")
            }
        }
    }
}
