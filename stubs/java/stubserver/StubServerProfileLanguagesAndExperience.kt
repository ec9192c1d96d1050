package stubserver

import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.jsonObject

/*
 * Stands in for the candidate profile's GraphQL service (the profile page's language and experience
 * sheets): the saveLanguages and SaveExperience mutations' lists (the view model sends the whole list; none: "no
 * languages" / "no experience") replace those of the profile StubServerCandidateProfile holds, and are answered with
 * them. Other operations fall through to the later /graphql routes.
 */
object StubServerProfileLanguagesAndExperience {

    /** The input list's objects as the profile's entries of [type] (absent fields as null). */
    private fun entries(body: String, type: String, fields: List<String>): List<String> {
        val input = Json.parseToJsonElement(body).jsonObject["variables"]?.jsonObject?.get("input") as? JsonArray
        return input.orEmpty().map { e -> JsonObject(fields.associateWith { e.jsonObject[it] ?: JsonPrimitive(null as String?) } + ("__typename" to JsonPrimitive(type))).toString() }
    }

    fun register(server: StubServer) {
        server.route("POST", "(/.*)?/graphql/?") { request, _ ->
            val body = request.body
            synchronized(StubServerCandidateProfile) {
                val profile = StubServerCandidateProfile.profile
                when {
                    "mutation saveLanguages(" in body -> {
                        profile.languages = entries(body, "CandidateProfileLanguageSkill", listOf("language", "proficiency"))
                        StubResponse(200, """{"data":{"candidateProfile":{"languages":{"completeness":${profile.completeness},"languages":${profile.languages}}}}}""")
                    }
                    "mutation SaveExperience(" in body -> {
                        profile.experience = entries(body, "CandidateProfileExperience",
                            listOf("jobTitle", "employerName", "description", "startYear", "startMonth", "endYear", "endMonth", "ongoing"))
                        StubResponse(200, """{"data":{"candidateProfile":{"experience":{"completeness":${profile.completeness},"experience":${profile.experience}}}}}""")
                    }
                    else -> null
                }
            }
        }
    }
}
