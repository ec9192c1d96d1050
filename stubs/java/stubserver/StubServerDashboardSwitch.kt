package stubserver

/*
 * Stands in for the candidate profile's GraphQL service's dashboard switch: SaveDashboardEnabledSettings
 * sets whether the candidate gets job recommendations, which the settings query (StubServerCandidateProfile) answers.
 */
object StubServerDashboardSwitch {

    @Volatile
    var recommendationsEnabled = true

    fun register(server: StubServer) {
        server.route("POST", "(/.*)?/graphql/?") { request, _ ->
            if ("mutation SaveDashboardEnabledSettings" !in request.body) return@route null
            recommendationsEnabled = "\"input\":true" in request.body
            StubResponse(200, """{"data":{"candidateProfile":{"dashboardEnabledSettings":{"dashboardEnabled":$recommendationsEnabled,""" +
                """"__typename":"CandidateProfileDashboardEnabledSettings"},"__typename":"CandidateProfile"}}}""")
        }
    }
}
