package stubserver

import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.contentOrNull
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive

/*
 * The stand-in server's endpoints for applying to a job: the job ad's
 * check that the candidate may apply (ApplyValidation: always, with no errors); on the success page, the
 * skills its profile card saves (SaveOtherSkills, kept as StubServerCandidateProfile's profile
 * skills, which the profile query answers) and the skill names suggested for what the candidate
 * types (AutoSuggest: the known skills containing the phrase). Other operations fall through to the
 * later /graphql routes.
 */
object StubServerSkillsAndApplyCheck {
    /** The skill names the suggestions are taken from (seed data). */
    val knownSkills = listOf("Customer service", "Driving", "Forklift operation", "Microsoft Excel", "Stock management", "Team work")

    private fun json(value: String): String = Json.encodeToString(String.serializer(), value)

    private fun variables(body: String) = Json.parseToJsonElement(body).jsonObject["variables"]?.jsonObject

    fun register(server: StubServer) {
        server.route("POST", "(/.*)?/graphql/?") { request, _ ->
            val body = request.body
            when {
                "mutation SaveOtherSkills(" in body -> {
                    val skills = (variables(body)?.get("input") as? JsonArray).orEmpty().mapNotNull { it.jsonPrimitive.contentOrNull }
                    synchronized(StubServerCandidateProfile) { StubServerCandidateProfile.profile.skills = skills }
                    StubResponse(200, """{"data":{"candidateProfile":{"skills":{"completeness":100,"skills":${skills.joinToString(",", "[", "]") { json(it) }}}}}}""")
                }
                "query ApplyValidation(" in body ->
                    StubResponse(200, """{"data":{"candidateProfile":{"applyValidation":{"result":true,"__typename":"ApplyValidation"},"__typename":"CandidateProfile"}}}""")
                "query AutoSuggest(" in body -> {
                    val phrase = variables(body)?.get("phrase")?.jsonPrimitive?.contentOrNull.orEmpty()
                    val names = knownSkills.filter { it.contains(phrase, ignoreCase = true) }
                    StubResponse(
                        200,
                        """{"data":{"candidateProfile":{"autoSuggest":${names.joinToString(",", "[", "]") { """{"name":${json(it)},"__typename":"AutoSuggest"}""" }},""" +
                            """"__typename":"CandidateProfile"}}}""",
                    )
                }
                else -> null
            }
        }
    }
}
