package stubserver

/*
 * Stands in for the services the account tab (part 15, job 2's fourth tab) reads besides the
 * profile: the GraphQL service's ad counters (part 07's Counters query), the jobs service's
 * employer status and the discount service (its path chosen: the code names none).
 */
object StubServerPart15Acct2 {
    /** The signed-in user's ads by status, as the Counters query answers them. */
    val adCounters = linkedMapOf("ACTIVE" to 4, "WAITING" to 2, "UNPAID" to 1, "MODERATED" to 0, "FINISHED" to 3)

    fun register(server: StubServer) {
        server.route("POST", "(/.*)?/graphql/?") { request, _ ->
            if ("query Counters" in request.body) {
                val counters = adCounters.entries.joinToString(",") { """{"status":"${it.key}","count":${it.value}}""" }
                StubResponse(200, """{"data":{"b2c":{"adCounters":[$counters]}}}""")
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
