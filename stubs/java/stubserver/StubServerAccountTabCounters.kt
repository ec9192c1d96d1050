package stubserver

/*
 * Stands in for the services the account tab (the fourth tab) reads besides the
 * profile: the GraphQL service's ad counters (the Counters query) and employer segment,
 * the jobs service's employer status and the discount service (its path chosen: the code names none).
 */
object StubServerAccountTabCounters {
    /** The signed-in user's ads by status, as the Counters query answers them. */
    val adCounters = linkedMapOf("ACTIVE" to 4, "WAITING" to 2, "UNPAID" to 1, "MODERATED" to 0, "FINISHED" to 3)

    /** The employer segment of each user id; others have none the schema knows. */
    val employerSegments = mapOf("1" to "SCALE_PRO")

    fun register(server: StubServer) {
        server.route("POST", "(/.*)?/graphql/?") { request, _ ->
            if ("query Counters" in request.body) {
                val counters = adCounters.entries.joinToString(",") { """{"status":"${it.key}","count":${it.value}}""" }
                StubResponse(200, """{"data":{"b2c":{"adCounters":[$counters]}}}""")
            } else if ("query GetEmployerSegment" in request.body) {
                val userId = Regex(""""atlasUserId"\s*:\s*"([^"]*)"""").find(request.body)?.groupValues?.get(1)
                val segment = employerSegments[userId] ?: "OTHER"
                StubResponse(200, """{"data":{"employerSegment":{"type":"$segment"}}}""")
            } else {
                StubResponse(200, """{"errors":[{"message":"Unknown operation"}]}""")
            }
        }
        server.route("GET", "(/.*)?/employer-status/?") { _, _ ->
            StubResponse(200, """{"isEmployer":false,"newApplicationsCount":0}""")
        }
        server.route("GET", "(/.*)?/users/([^/]+)/discount/?") { _, _ ->
            StubResponse(200, """{"remaining_time":null}""")
        }
    }
}
