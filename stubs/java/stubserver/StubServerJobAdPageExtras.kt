package stubserver

/*
 * Stands in for the jobs service's answers to a job ad's page: how many applications the
 * candidates have sent for the ad (counted from the applications StubServerCandidateApplications holds, which the apply form
 * adds to), and the job offers suggested beside it (the other offers StubServerEmployerProfiles holds).
 */
object StubServerJobAdPageExtras {
    fun register(server: StubServer) {
        server.route("GET", "/api/candidates/v1/offers/([^/]+)/applications-count") { _, match ->
            val adId = match.groupValues[1]
            val count = StubServerCandidateApplications.applications.count { it.adId == adId }
            StubResponse(200, """{"count":$count}""")
        }
        server.route("GET", "/offers/([^/]+)/suggested/?") { _, match ->
            val adId = match.groupValues[1]
            val others = StubServerEmployerProfiles.offers.flatMap { (employerId, offers) ->
                offers.filter { it.id != adId }.map { employerId to it }
            }
            val data = others.joinToString(",") { (employerId, offer) ->
                """{"id":"${offer.id}","url":"http://127.0.0.1:18080/ad/${offer.id}","title":"${offer.title}",""" +
                    """"category":{"id":"4","type":"job"},"params":[],"user":{"id":"$employerId"},""" +
                    """"location":{"city":{"id":${offer.cityId},"name":"${offer.city}"}}}"""
            }
            StubResponse(200, """{"data":[$data],"metadata":{"total_elements":${others.size}},"links":{}}""")
        }
    }
}
