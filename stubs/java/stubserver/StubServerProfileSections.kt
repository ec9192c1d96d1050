package stubserver

import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.contentOrNull
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive

/*
 * Stands in for the candidate profile's GraphQL service (the profile page): the Hobby mutation
 * (the profile's interests) sets the hobby of the profile StubServerCandidateProfile holds and answers it with the
 * profile's completeness; the SaveBasicInfo mutation's name, phone and e-mail, the saveDrivingLicense mutation's
 * categories and the SaveEducationItem mutation's schools are set on that profile too. Other operations fall through to the later /graphql routes.
 */
object StubServerProfileSections {

    private fun json(value: String?): String = value?.let { Json.encodeToString(String.serializer(), it) } ?: "null"

    fun register(server: StubServer) {
        server.route("POST", "(/.*)?/graphql/?") { request, _ ->
            val body = request.body
            if ("mutation SaveBasicInfo(" in body) {
                // The profile page's basic-info sheet: the candidate's name, phone and e-mail go on the profile held
                // here; StubServerApplyForm, further on, keeps them too and answers the mutation.
                val input = Json.parseToJsonElement(body).jsonObject["variables"]?.jsonObject?.get("input")?.jsonObject
                synchronized(StubServerCandidateProfile) {
                    val profile = StubServerCandidateProfile.profile
                    profile.firstName = input?.get("firstName")?.jsonPrimitive?.contentOrNull
                    profile.lastName = input?.get("lastName")?.jsonPrimitive?.contentOrNull
                    profile.phoneNumber = input?.get("phoneNumber")?.jsonPrimitive?.contentOrNull
                    profile.emailAddress = input?.get("emailAddress")?.jsonPrimitive?.contentOrNull
                }
                return@route null
            }
            if ("mutation saveDrivingLicense(" in body) {
                // The driving-licence sheet: the categories (none: "no driving licence") replace the profile's.
                val input = Json.parseToJsonElement(body).jsonObject["variables"]?.jsonObject?.get("input")
                val categories = (input as? JsonArray)?.map { it.jsonPrimitive.content }
                return@route synchronized(StubServerCandidateProfile) {
                    val profile = StubServerCandidateProfile.profile
                    profile.drivingLicense = categories
                    val list = categories?.joinToString(",", "[", "]") { json(it) } ?: "null"
                    StubResponse(200, """{"data":{"candidateProfile":{"drivingLicense":{"completeness":${profile.completeness},"drivingLicense":$list}}}}""")
                }
            }
            if ("mutation SaveEducationItem(" in body) {
                // The education sheet: the list sent (the view model sends the whole list) replaces the profile's.
                val input = Json.parseToJsonElement(body).jsonObject["variables"]?.jsonObject?.get("input") as? JsonArray
                val schools = input.orEmpty().map { it.jsonObject }.map { school ->
                    val field = { name: String -> school[name]?.jsonPrimitive?.contentOrNull }
                    """{"name":${json(field("name"))},"specialty":${json(field("specialty"))},"startYear":${field("startYear")},""" +
                        """"startMonth":null,"endYear":${field("endYear")},"endMonth":null,"ongoing":${field("ongoing") ?: false},""" +
                        """"__typename":"CandidateProfileEducation"}"""
                }
                return@route synchronized(StubServerCandidateProfile) {
                    val profile = StubServerCandidateProfile.profile
                    profile.education = schools
                    StubResponse(200, """{"data":{"candidateProfile":{"education":{"completeness":${profile.completeness},""" +
                        """"education":${schools.joinToString(",", "[", "]")}}}}}""")
                }
            }
            if ("mutation Hobby" !in body) return@route null
            synchronized(StubServerCandidateProfile) {
                val profile = StubServerCandidateProfile.profile
                profile.hobby = Json.parseToJsonElement(body).jsonObject["variables"]?.jsonObject?.get("input")?.jsonPrimitive?.contentOrNull
                StubResponse(200, """{"data":{"candidateProfile":{"hobby":{"completeness":${profile.completeness},"hobby":${json(profile.hobby)}}}}}""")
            }
        }
    }
}
