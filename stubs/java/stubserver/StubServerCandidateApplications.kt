package stubserver

/*
 * Stands in for the candidate profile's GraphQL service: the signed-in
 * candidate's job applications, held here and changed by what the app sends. LastApplication
 * answers the latest application to an ad. Other operations fall through to the later /graphql
 * routes.
 */
object StubServerCandidateApplications {
    class Application(
        val id: String,
        val adId: String,
        val createdAt: String,
        var employerStatus: String? = null,
        var employerStatusChangedAt: String? = null,
    )

    /** The candidate's applications, oldest first. */
    val applications = mutableListOf<Application>()

    init {
        reset()
    }

    fun reset() = synchronized(applications) {
        applications.clear()
        // Two applications the employers have answered (an interview); a new one has no employer status yet.
        applications += Application("501", "7001", "2026-11-20T10:00:00+01:00", "MEETING_SCHEDULED", "2026-11-22T09:30:00+01:00")
        applications += Application("502", "7002", "2026-12-01T16:45:00+01:00", "MEETING_SCHEDULED", "2026-12-03T11:00:00+01:00")
    }

    private fun variable(body: String, name: String): String? =
        Regex("\"$name\"\\s*:\\s*\"?([^\",}]*)\"?").find(body.substringAfter("\"variables\"", ""))?.groupValues?.get(1)

    private fun json(value: String?): String = value?.let { "\"$it\"" } ?: "null"

    fun register(server: StubServer) {
        server.route("POST", "(/.*)?/graphql/?") { request, _ ->
            val body = request.body
            synchronized(applications) {
                when {
                    "query LastApplication(" in body -> {
                        val latest = applications.lastOrNull { it.adId == variable(body, "adId") }
                        val application = latest?.let {
                            """{"createdAt":"${it.createdAt}","id":"${it.id}","employerStatus":${json(it.employerStatus)},""" +
                                """"employerStatusChangedAt":${json(it.employerStatusChangedAt)},"__typename":"JobApplication"}"""
                        } ?: "null"
                        StubResponse(200, """{"data":{"candidateProfile":{"latestApplication":$application,"__typename":"CandidateProfile"}}}""")
                    }
                    else -> null
                }
            }
        }
    }
}
