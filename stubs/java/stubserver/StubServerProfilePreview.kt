package stubserver

import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.jsonObject

/*
 * Stands in for the candidate profile's GraphQL service (the profile preview): the apply-form
 * profile query, and an application's profile query (an employer's preview), answer the profile StubServerCandidateProfile
 * holds, with the CV StubServerApplyForm holds (none until one is uploaded); a profile whose visibility
 * (StubServerApplyForm's) is hidden is refused to the application's query with PROFILE_NOT_VISIBLE. Other
 * operations fall through to the later /graphql routes.
 */
object StubServerProfilePreview {
    fun register(server: StubServer) {
        server.route("POST", "(/.*)?/graphql/?") { request, _ ->
            val forApplication = "query CandidateApplicationProfileQuery(" in request.body
            if (!forApplication && "query CandidateProfileApplyFormQuery" !in request.body) return@route null
            if (forApplication && StubServerApplyForm.visibility == "hidden") {
                return@route StubResponse(200, """{"data":{"candidateProfile":null},"errors":[{"message":"PROFILE_NOT_VISIBLE"}]}""")
            }
            val cv = StubServerApplyForm.cv?.let { Json.parseToJsonElement(it).jsonObject }?.let {
                JsonObject(mapOf("id" to it["id"]!!, "name" to it["fileName"]!!, "url" to it["filePath"]!!, "createdAt" to it["createdAt"]!!,
                    "__typename" to JsonPrimitive("CandidateProfileCV")))
            }
            val page = synchronized(StubServerCandidateProfile) { StubServerCandidateProfile.page(StubServerCandidateProfile.profile) }
            StubResponse(200, """{"data":{"candidateProfile":{"profile":{$page},"settings":{"__typename":"CandidateProfileSettings",""" +
                """"notifications":null,"visibility":${StubServerApplyForm.visibility?.let { "\"$it\"" } ?: "null"},"recommendationsEnabled":null},"cv":$cv,"__typename":"CandidateProfile"}}}""")
        }
    }
}
