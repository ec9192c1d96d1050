package stubserver

/*
 * Stands in for the candidate profile's GraphQL service for the applications list screen:
 * MyApplicationsList pages the applications StubServerCandidateApplications holds (newest or oldest
 * first, as the app asks; the next page's cursor is the last id sent), as StubServerApplicationDetails
 * writes them; getCVCandidateProfile answers the candidate's CV (none is kept here).
 */
object StubServerApplicationsList {

    private fun variables(body: String): String = body.substringAfter("\"variables\"", "")

    private fun listJson(application: StubServerCandidateApplications.Application): String =
        StubServerApplicationDetails.applicationJson(application).removeSuffix("}") +
            ""","hasBeenReadByEmployer":${application.employerStatus != null},"employerMeetingDate":null}"""

    fun register(server: StubServer) {
        server.route("POST", "(/.*)?/graphql/?") { request, _ ->
            val body = request.body
            synchronized(StubServerCandidateApplications.applications) {
                synchronized(StubServerApplicationDetails.cancelledAt) {
                    when {
                        "query MyApplicationsList(" in body -> {
                            val variables = variables(body)
                            val limit = Regex("\"limit\"\\s*:\\s*(\\d+)").find(variables)?.groupValues?.get(1)?.toInt() ?: 50
                            val ascending = Regex("\"createdAt\"\\s*:\\s*\"ASC\"").containsMatchIn(variables)
                            val after = Regex("\"value\"\\s*:\\s*\"([^\"]*)\"").find(variables)?.groupValues?.get(1)
                            val sorted = StubServerCandidateApplications.applications.sortedBy { it.createdAt }
                                .let { if (ascending) it else it.reversed() }
                            val start = after?.let { id -> sorted.indexOfFirst { it.id == id } + 1 } ?: 0
                            val page = sorted.drop(start).take(limit)
                            val more = start + page.size < sorted.size
                            val cursor = if (more) """[{"key":"id","value":"${page.last().id}","__typename":"CursorKey"}]""" else "[]"
                            StubResponse(200, """{"data":{"candidateProfile":{"applicationsList":{"applications":[""" +
                                page.joinToString(",") { listJson(it) } +
                                """],"cursor":$cursor,"__typename":"ApplicationsList"},"__typename":"CandidateProfile"}}}""")
                        }
                        "query getCVCandidateProfile" in body ->
                            StubResponse(200, """{"data":{"candidateProfile":{"cv":null,"__typename":"CandidateProfile"}}}""")
                        else -> null
                    }
                }
            }
        }
    }
}
