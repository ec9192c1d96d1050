package stubserver

/*
 * Stands in for the candidate profile's GraphQL service for the candidate's applications list:
 * GetJobsApplication answers one of the applications StubServerCandidateApplications holds, and
 * CancelApplication cancels it there (kept here by application id). The ads applied to are plain seed data.
 */
object StubServerApplicationDetails {
    class Ad(val title: String, val url: String, val ownerId: String, val categoryId: Int)

    val ads = mapOf(
        "7001" to Ad("Waiter", "http://127.0.0.1:18080/d/oferta/waiter-ID7001.html", "301", 1001),
        "7002" to Ad("Driver", "http://127.0.0.1:18080/d/oferta/driver-ID7002.html", "302", 1002),
    )

    /** When each cancelled application was cancelled, by application id. */
    val cancelledAt = mutableMapOf<String, String>()

    fun reset() = synchronized(cancelledAt) { cancelledAt.clear() }

    private fun variable(body: String, name: String): String? =
        Regex("\"$name\"\\s*:\\s*\"?([^\",}]*)\"?").find(body.substringAfter("\"variables\"", ""))?.groupValues?.get(1)

    private fun json(value: String?): String = value?.let { "\"$it\"" } ?: "null"

    fun applicationJson(application: StubServerCandidateApplications.Application): String {
        val ad = ads[application.adId]?.let {
            """{"title":"${it.title}","id":"${application.adId}","url":"${it.url}","ownerID":"${it.ownerId}",""" +
                """"categoryID":${it.categoryId},"isBusiness":false,"__typename":"Ad"}"""
        } ?: "null"
        val cancelled = cancelledAt[application.id]
        return """{"ad":$ad,"createdAt":"${application.createdAt}","withProfile":false,"employerID":"${ads[application.adId]?.ownerId ?: ""}",""" +
            """"id":"${application.id}","cancelledAt":${json(cancelled)},"isCancelled":${cancelled != null},""" +
            """"employerStatus":${json(application.employerStatus)},"employerStatusChangedAt":${json(application.employerStatusChangedAt)},""" +
            """"attachments":[],"cv":null,"__typename":"JobApplication"}"""
    }

    fun register(server: StubServer) {
        server.route("POST", "(/.*)?/graphql/?") { request, _ ->
            val body = request.body
            synchronized(StubServerCandidateApplications.applications) {
                synchronized(cancelledAt) {
                    when {
                        "query GetJobsApplication(" in body -> {
                            val id = variable(body, "applicationID")
                            val application = StubServerCandidateApplications.applications.firstOrNull { it.id == id }
                            StubResponse(200, """{"data":{"candidateProfile":{"application":${application?.let(::applicationJson) ?: "null"},"__typename":"CandidateProfile"}}}""")
                        }
                        "mutation CancelApplication(" in body -> {
                            val id = variable(body, "ID")
                            val application = StubServerCandidateApplications.applications.firstOrNull { it.id == id }
                            when {
                                application == null -> StubResponse(200, """{"errors":[{"message":"Application not found"}],"data":null}""")
                                cancelledAt[application.id] != null -> StubResponse(200, """{"errors":[{"message":"Application already cancelled"}],"data":null}""")
                                else -> {
                                    cancelledAt[application.id] = java.time.OffsetDateTime.now().withNano(0).toString()
                                    val at = cancelledAt[application.id]
                                    StubResponse(200, """{"data":{"candidateProfile":{"cancelApplication":{"id":"${application.id}","cancelledAt":"$at",""" +
                                        """"isCancelled":true,"__typename":"JobApplication"},"__typename":"CandidateProfile"}}}""")
                                }
                            }
                        }
                        else -> null
                    }
                }
            }
        }
    }
}
