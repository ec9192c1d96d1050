package stubserver

import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.json.contentOrNull
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive

/*
 * Stands in for the jobs GraphQL service's apply form: the candidate's profile as
 * the form loads it (CandidateProfileData: basic data, visibility, CV), its basic data and
 * visibility as the form saves them (SaveBasicInfo, UpdateVisibilitySettingsMutation), its CV, and the
 * applications sent (NewApply), kept in StubServerCandidateApplications's list of applications with what
 * was sent. Other operations fall through to the later /graphql routes.
 */
object StubServerApplyForm {
    class BasicInfo(val firstName: String, val lastName: String, val phone: String?, val email: String?)

    /** The candidate's basic data (none until saved). */
    @Volatile var basicInfo: BasicInfo? = null

    /** Who sees the profile: hidden, forEmployersToWhomApplied or none set (null). */
    @Volatile var visibility: String? = null

    /** The candidate's CV as the profile carries it (JSON; none until one is uploaded: StubServerCvUploads). */
    @Volatile var cv: String? = null

    /** The inputs of the applications sent, by application id. */
    val sentApplications: MutableMap<String, JsonObject> = java.util.concurrent.ConcurrentHashMap()

    fun reset() {
        basicInfo = null
        visibility = null
        cv = null
        sentApplications.clear()
    }

    private fun json(value: String?): String = value?.let { Json.encodeToString(String.serializer(), it) } ?: "null"

    private fun input(body: String): JsonObject? =
        Json.parseToJsonElement(body).jsonObject["variables"]?.jsonObject?.get("input") as? JsonObject

    private fun JsonObject.text(name: String): String? = this[name]?.jsonPrimitive?.contentOrNull

    fun register(server: StubServer) {
        server.route("POST", "(/.*)?/graphql/?") { request, _ ->
            val body = request.body
            when {
                "query CandidateProfileData" in body -> {
                    val info = basicInfo?.let {
                        """{"firstName":${json(it.firstName)},"lastName":${json(it.lastName)},"email":${json(it.email)},"phone":${json(it.phone)}}"""
                    } ?: "null"
                    StubResponse(
                        200,
                        """{"data":{"candidateProfile":{"id":"cp1","basicInfo":$info,"experiences":[],"educations":[],"skills":[],""" +
                            """"languages":[],"profileExperiences":[],"summary":null},"settings":{"visibility":${json(visibility)}},"cv":${cv ?: "null"}}}""",
                    )
                }
                "mutation SaveBasicInfo(" in body -> {
                    val fields = input(body) ?: return@route StubResponse(200, """{"errors":[{"message":"No input"}]}""")
                    val saved = BasicInfo(fields.text("firstName").orEmpty(), fields.text("lastName").orEmpty(), fields.text("phoneNumber"), fields.text("emailAddress"))
                    basicInfo = saved
                    StubResponse(
                        200,
                        """{"data":{"candidateProfile":{"basicInfo":{"completeness":100,"basicInfo":{"firstName":${json(saved.firstName)},""" +
                            """"lastName":${json(saved.lastName)},"phoneNumber":${json(saved.phone)},"emailAddress":${json(saved.email)},"yearOfBirth":null}}}}}""",
                    )
                }
                "mutation UpdateVisibilitySettingsMutation(" in body -> {
                    visibility = Json.parseToJsonElement(body).jsonObject["variables"]?.jsonObject?.get("input")?.jsonPrimitive?.contentOrNull
                    StubResponse(200, """{"data":{"candidateProfile":{"visibilitySettings":{"visibility":${json(visibility)}}}}}""")
                }
                "mutation NewApply(" in body -> {
                    val fields = input(body)
                    val adId = fields?.text("adID")
                    when {
                        fields == null || adId.isNullOrBlank() -> StubResponse(200, """{"errors":[{"message":"No ad"}]}""")
                        fields.text("firstName").isNullOrBlank() || fields.text("lastName").isNullOrBlank() ->
                            StubResponse(200, """{"errors":[{"message":"Name missing"}]}""")
                        else -> {
                            val id = synchronized(StubServerCandidateApplications.applications) {
                                val id = (600 + StubServerCandidateApplications.applications.size + sentApplications.size).toString()
                                StubServerCandidateApplications.applications +=
                                    StubServerCandidateApplications.Application(id, adId, java.time.OffsetDateTime.now().withNano(0).toString())
                                id
                            }
                            sentApplications[id] = fields
                            StubResponse(200, """{"data":{"candidateProfile":{"applyNew":"$id"}}}""")
                        }
                    }
                }
                else -> null
            }
        }
    }
}
