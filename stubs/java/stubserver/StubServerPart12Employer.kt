package stubserver

/*
 * Stands in for the jobs GraphQL service's employer profiles and the employer's user record (part 12, job 67):
 * GetEmployerProfile answers the profile of a held employer by uuid, GetEmployerSegment its segment (other users'
 * segments are StubServerPart15Acct2's), and
 * users/{id}/ its registration date. The employers are plain seed data.
 */
object StubServerPart12Employer {
    class Employer(
        val id: String,
        val uuid: String,
        val companyName: String,
        val tagline: String,
        val description: String,
        val created: String,
        val segment: String,
        val benefits: List<String>,
    )

    val employers = listOf(
        Employer(
            "5001", "employer-5001", "Harbour Logistics", "Moving goods since 1998",
            "A logistics company with depots in Lisbon and Porto.", "2021-04-12T09:30:00+01:00", "LEAN_MINOR",
            listOf("REMOTE_WORK", "COMPANY_CAR"),
        ),
    )

    private fun variable(body: String, name: String): String? =
        Regex("\"$name\"\\s*:\\s*\"([^\"]*)\"").find(body.substringAfter("\"variables\"", ""))?.groupValues?.get(1)

    private fun profileJson(e: Employer): String =
        """{"id":"${e.uuid}","companyName":"${e.companyName}","tagline":"${e.tagline}","description":"${e.description}",""" +
            """"logoUrl":null,"industry":"TRANSPORTATION_AND_LOGISTICS","companySize":"51-200","companyUrl":null,""" +
            """"facebookUrl":null,"twitterUrl":null,"linkedinUrl":null,"instagramUrl":null,"youtubeUrl":null,""" +
            """"headquarters":null,"benefits":[${e.benefits.joinToString(",") { "\"$it\"" }}],"recruitment":[],""" +
            """"email":null,"phone":null,"bannerUrl":null}"""

    fun register(server: StubServer) {
        server.route("POST", "(/.*)?/graphql/?") { request, _ ->
            val body = request.body
            when {
                "query GetEmployerProfile(" in body -> {
                    val employer = employers.firstOrNull { it.uuid == variable(body, "uuid") }
                    StubResponse(200, """{"data":{"profile":${employer?.let(::profileJson) ?: "null"}}}""")
                }
                "query GetEmployerSegment(" in body ->
                    employers.firstOrNull { it.id == variable(body, "atlasUserId") }
                        ?.let { StubResponse(200, """{"data":{"employerSegment":{"type":"${it.segment}"}}}""") }
                else -> null
            }
        }
        server.route("GET", "(/.*)?/users/([^/]+)/?") { _, match ->
            employers.firstOrNull { it.id == match.groupValues[2] }?.let {
                StubResponse(200, """{"data":{"id":"${it.id}","uuid":"${it.uuid}","name":"${it.companyName}","created":"${it.created}"}}""")
            }
        }
    }
}
