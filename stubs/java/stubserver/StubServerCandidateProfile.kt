package stubserver

/*
 * Stands in for the candidate profile's GraphQL service: the signed-in
 * candidate's profile (basic info and skills; education, experience and languages (JSON objects, set by tests) start empty),
 * held here, answered to the dashboard query and cleared by the delete-profile mutation; its
 * visibility to employers (the one StubServerApplyForm holds and sets from the visibility
 * mutation) answered to the settings query. Other
 * operations fall through to the later /graphql routes.
 */
object StubServerCandidateProfile {
    class Profile {
        var firstName: String? = null
        var lastName: String? = null
        var emailAddress: String? = null
        var phoneNumber: String? = null
        var skills = listOf<String>()
        var completeness = 0
        var hobby: String? = null
        var drivingLicense: List<String>? = null
        var education = listOf<String>()
        var experience = listOf<String>()
        var languages = listOf<String>()
    }

    var profile = Profile()

    fun reset() = synchronized(this) { profile = Profile() }

    private fun json(value: String?) = value?.let { "\"$it\"" } ?: "null"

    /** The ProfilePageFragment's fields. */
    fun page(p: Profile): String {
        val basicInfo = if (p.firstName == null && p.lastName == null) "null" else
            """{"firstName":${json(p.firstName)},"lastName":${json(p.lastName)},"phoneNumber":${json(p.phoneNumber)},""" +
                """"emailAddress":${json(p.emailAddress)},"yearOfBirth":null,"__typename":"CandidateProfileBasicInfo"}"""
        return """"__typename":"CandidateProfileProfile","completeness":${p.completeness},"basicInfo":$basicInfo,""" +
            """"education":${p.education.joinToString(",", "[", "]")},"experience":${p.experience.joinToString(",", "[", "]")},"languages":${p.languages.joinToString(",", "[", "]")},"skills":${p.skills.joinToString(",", "[", "]") { "\"$it\"" }},"hobby":${json(p.hobby)},""" +
            """"drivingLicense":${p.drivingLicense?.joinToString(",", "[", "]") { "\"$it\"" } ?: "null"}"""
    }

    fun register(server: StubServer) {
        server.route("POST", "(/.*)?/graphql/?") { request, _ ->
            val body = request.body
            synchronized(this) {
                when {
                    "query CandidateProfileDashboardQuery" in body ->
                        StubResponse(200, """{"data":{"candidateProfile":{"profile":{${page(profile)}},"cv":null},"__typename":"Query"}}""")
                    "mutation DeleteProfile" in body -> {
                        profile = Profile()
                        StubResponse(200, """{"data":{"candidateProfile":{"deleteProfile":{${page(profile)}}}}}""")
                    }
                    "query CandidateProfileSettings" in body ->
                        StubResponse(200, """{"data":{"candidateProfile":{"settings":{"__typename":"CandidateProfileSettings","notifications":null,""" +
                            """"visibility":${json(StubServerApplyForm.visibility)},"recommendationsEnabled":${StubServerDashboardSwitch.recommendationsEnabled}},"preferences":{"location":{"cityId":0,"__typename":"CandidateProfileLocation"}},""" +
                            """"__typename":"CandidateProfile"}}}""")
                    else -> null
                }
            }
        }
    }
}
