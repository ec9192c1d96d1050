package stubserver

/*
 * Stands in for the REST check that the owner's list makes before an owner action:
 * whether the ad must first be verified by SMS (offers/{id}/sms-verification): only the ads
 * that StubServerSmsVerification holds as waiting for a verified phone (none unless seeded); an ad the
 * user doesn't have is not found.
 */
object StubServerSmsVerificationCheck {
    fun register(server: StubServer) {
        server.route("GET", "(/.*)?/offers/([0-9]+)/sms-verification/?") { _, match ->
            val id = match.groupValues[2].toInt()
            val known = synchronized(StubServerMyAds.ads) { StubServerMyAds.ads.any { it.id == id } }
            if (known) StubResponse(200, """{"data":{"need_sms_verification":${StubServerSmsVerification.needsSms(id)}}}""") else StubResponse(404, """{"error":"not found"}""")
        }
    }
}
