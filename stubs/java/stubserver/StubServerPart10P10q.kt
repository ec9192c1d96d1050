package stubserver

import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.jsonObject

/*
 * Stands in for the candidate profile's GraphQL service (the profile preview): the apply-form
 * profile query, and an application's profile query (an employer's preview), answer the profile StubServerPart10CProfile3
 * holds, with the CV StubServerPart11ApplyForm holds (none until one is uploaded); a profile whose visibility
 * (StubServerPart11ApplyForm's) is hidden is refused to the application's query with PROFILE_NOT_VISIBLE. Other
 * operations fall through to the later /graphql routes.
 */
object StubServerPart10P10q {
    fun register(server: StubServer) {
        server.route("POST", "(/.*)?/graphql/?") { request, _ ->
            val forApplication = "query CandidateApplicationProfileQuery(" in request.body
            if (!forApplication && "query CandidateProfileApplyFormQuery" !in request.body) return@route null
            if (forApplication && StubServerPart11ApplyForm.visibility == "hidden") {
                return@route StubResponse(200, """{"data":{"candidateProfile":null},"errors":[{"message":"PROFILE_NOT_VISIBLE"}]}""")
            }
            val cv = StubServerPart11ApplyForm.cv?.let { Json.parseToJsonElement(it).jsonObject }?.let {
                JsonObject(mapOf("id" to it["id"]!!, "name" to it["fileName"]!!, "url" to it["filePath"]!!, "createdAt" to it["createdAt"]!!,
                    "__typename" to JsonPrimitive("CandidateProfileCV")))
            }
            val page = synchronized(StubServerPart10CProfile3) { StubServerPart10CProfile3.page(StubServerPart10CProfile3.profile) }
            StubResponse(200, """{"data":{"candidateProfile":{"profile":{$page},"settings":{"__typename":"CandidateProfileSettings",""" +
                """"notifications":null,"visibility":${StubServerPart11ApplyForm.visibility?.let { "\"$it\"" } ?: "null"},"recommendationsEnabled":null},"cv":$cv,"__typename":"CandidateProfile"}}}""")
        }
    }
}
